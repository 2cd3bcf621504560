/*
 * Declares the account-level operations: profile, email and temperature unit updates, permissions,
 * login and logout, invitations, support count, upload URLs, update checks, referrer and account
 * deletion. Every method returns void and hands its outcome to a listener argument. Most listener
 * types are nested in com.cyvitia.app.repository.UserRepository. A few use
 * CuboApiRequest.CuboApiRequestListener or the shared OnRepositoryResultListener instead.
 */
package com.cyvitia.app.repository.provider;

import com.cyvitia.app.api.CuboApiRequest;
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener;

/**
 * Inside this interface the simple name UserRepository refers to this interface itself. Listener
 * types from the other UserRepository in com.cyvitia.app.repository must therefore be written
 * fully qualified.
 */
public interface UserRepository {
    void getUserProfile(com.cyvitia.app.repository.UserRepository.OnProfileListener listener);
    void updateEmail(String newEmail, com.cyvitia.app.repository.UserRepository.OnFinishListener listener);
    void getUserPermission(String userOid, com.cyvitia.app.repository.UserRepository.OnFinishListener listener);
    void putUserPermission(String userOid, String permArr, com.cyvitia.app.repository.UserRepository.OnFinishListener listener);
    void postUserPermission(String userOid, String permArr, com.cyvitia.app.repository.UserRepository.OnFinishListener listener);
    /**
     * Login reports through the shared OnRepositoryResultListener rather than a listener nested in
     * the other UserRepository.
     */
    void login(String account, String psw, String registryToken, OnRepositoryResultListener listener);
    void logout(String registryToken, com.cyvitia.app.repository.UserRepository.OnSignOutListener listener);
    void postInvitation(String email, com.cyvitia.app.repository.UserRepository.OnAutoSignInListener listener);
    void putInvitation(String email, com.cyvitia.app.repository.UserRepository.OnFinishListener listener);
    void deleteInvitation(String email, com.cyvitia.app.repository.UserRepository.OnFinishListener listener);
    void deleteSupportCount(com.cyvitia.app.repository.UserRepository.OnDeleteCountListener listener);
    void getUploadLocationUrl(String[] ossnames, com.cyvitia.app.repository.UserRepository.OnGetUrlListener listener);
    /**
     * This method and the user invitation post and put calls report through CuboApiRequest
     * listeners, while deleting a user invitation uses OnFinishListener.
     */
    void getUserInvitations(CuboApiRequest.CuboApiRequestListener listener);
    void deleteUserInvitation(String objectId, com.cyvitia.app.repository.UserRepository.OnFinishListener listener);
    void postUserInvitation(String toUserOid, String permissions, String email, CuboApiRequest.CuboApiRequestListener listener);
    void putUserInvitation(String objectId, String toUserOid, String permissions, String email, CuboApiRequest.CuboApiRequestListener listener);
    /**
     * Deleting the account reports through the same OnSignOutListener type as logout.
     */
    void deleteAccount(String psw, String oldAccount, com.cyvitia.app.repository.UserRepository.OnSignOutListener listener);
    void review(com.cyvitia.app.repository.UserRepository.OnGetUrlListener listener);
    void checkUpdate(String userOid, int versionType, CuboApiRequest.CuboApiRequestListener listener);
    void updateTemperatureUnit(String userOid, com.cyvitia.app.repository.UserRepository.OnFinishListener listener);
    void getReferrer(com.cyvitia.app.repository.UserRepository.OnGetReferrerListener listener);
}
