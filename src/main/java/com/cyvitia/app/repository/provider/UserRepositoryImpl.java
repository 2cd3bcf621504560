/*
 * Contract for account operations: update checks, profile and settings edits, upload URLs,
 * invitations and permissions, sign-in, sign-out, account deletion and the support counter. Every
 * method returns void and reports through a listener, four through the generic CuboApiRequest
 * listener and the rest through UserRepository listener types, so callers handle results in
 * callbacks.
 */
package com.cyvitia.app.repository.provider;

import com.cyvitia.app.api.CuboApiRequest;
import com.cyvitia.app.repository.UserRepository;

public interface UserRepositoryImpl {

    void checkUpdate(String platform, int versionCode, CuboApiRequest.CuboApiRequestListener listener);

    void getReferrer(UserRepository.OnGetReferrerListener listener);

    void getUserProfile(UserRepository.OnProfileListener listener);

    void updateTemperatureUnit(String unitType, UserRepository.OnFinishListener listener);

    void updateEmail(String email, UserRepository.OnFinishListener listener);

    /**
     * Takes the upload details as a string array and answers with a URL through OnGetUrlListener,
     * and review answers through the same listener type.
     */
    void getUploadLocationUrl(String[] uploadInfos, UserRepository.OnGetUrlListener listener);

    void review(UserRepository.OnGetUrlListener listener);

    void postUserInvitation(String email, String displayName, String role, CuboApiRequest.CuboApiRequestListener listener);

    void getUserInvitations(CuboApiRequest.CuboApiRequestListener listener);

    void putUserInvitation(String invitationId, String organizationName, String email, String role, CuboApiRequest.CuboApiRequestListener listener);

    void deleteUserInvitation(String invitationId, UserRepository.OnFinishListener listener);

    void getUserPermission(String permissionId, UserRepository.OnFinishListener listener);

    void putUserPermission(String permissionId, String userGroupName, UserRepository.OnFinishListener listener);

    void postUserPermission(String permissionId, String userGroupName, UserRepository.OnFinishListener listener);

    /**
     * Unlike putInvitation and deleteInvitation, postInvitation reports through
     * OnAutoSignInListener rather than OnFinishListener.
     */
    void postInvitation(String invitationCode, UserRepository.OnAutoSignInListener listener);

    void putInvitation(String invitationCode, UserRepository.OnFinishListener listener);

    void deleteInvitation(String invitationCode, UserRepository.OnFinishListener listener);

    // 登入、登出、刪除帳號
    void login(String email, String password, String refreshToken, UserRepository.OnSignInListener listener);

    void logout(String refreshToken, UserRepository.OnSignOutListener listener);

    /**
     * Shares OnSignOutListener with logout, so both end in the same callback type.
     */
    void deleteAccount(String email, String password, UserRepository.OnSignOutListener listener);

    // 技術支援計數
    void deleteSupportCount(UserRepository.OnDeleteCountListener listener);

}
