// Part of the Cognito stand-in: builds Amplify's Cognito session, whose constructor Kotlin code may not call.
package com.cyvitia.stubs.cognito;

import com.amplifyframework.auth.AWSCognitoUserPoolTokens;
import com.amplifyframework.auth.AWSCredentials;
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession;
import com.amplifyframework.auth.result.AuthSessionResult;

final class CognitoSessions {
    private CognitoSessions() {
    }

    static AWSCognitoAuthSession session(boolean signedIn, AuthSessionResult<String> identityId,
            AuthSessionResult<AWSCredentials> credentials, AuthSessionResult<String> userSub,
            AuthSessionResult<AWSCognitoUserPoolTokens> tokens) {
        return new AWSCognitoAuthSession(signedIn, identityId, credentials, userSub, tokens);
    }
}
