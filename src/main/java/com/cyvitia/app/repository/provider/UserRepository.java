package com.cyvitia.app.repository.provider;

import com.cyvitia.app.api.CuboApiRequest;
import com.cyvitia.app.repository.UserRepositoryImpl;
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener;

/**
 * Account, permission and invitation calls. All of them are void and report through callbacks.
 * Some take the repository's own listener types and others the raw CuboApiRequest listener, so
 * callers get different callback shapes.
 */
public interface UserRepository {
    void getUserProfile(UserRepositoryImpl.OnProfileListener listener);
    void updateEmail(String newEmail, UserRepositoryImpl.OnFinishListener listener);
    void getUserPermission(String userOid, UserRepositoryImpl.OnFinishListener listener);
    void putUserPermission(String userOid, String permArr, UserRepositoryImpl.OnFinishListener listener);
    void postUserPermission(String userOid, String permArr, UserRepositoryImpl.OnFinishListener listener);
    void login(String account, String psw, String registryToken, OnRepositoryResultListener listener);
    void logout(String registryToken, UserRepositoryImpl.OnSignOutListener listener);
    void postInvitation(String email, UserRepositoryImpl.OnAutoSignInListener listener);
    void putInvitation(String email, UserRepositoryImpl.OnFinishListener listener);
    void deleteInvitation(String email, UserRepositoryImpl.OnFinishListener listener);
    void deleteSupportCount(UserRepositoryImpl.OnDeleteCountListener listener);
    void getUploadLocationUrl(String[] ossnames, UserRepositoryImpl.OnGetUrlListener listener);
    /**
     * These user-invitation calls hand back the raw API listener result, unlike the email
     * invitation calls above.
     */
    void getUserInvitations(CuboApiRequest.CuboApiRequestListener listener);
    void deleteUserInvitation(String objectId, UserRepositoryImpl.OnFinishListener listener);
    void postUserInvitation(String toUserOid, String permissions, String email, CuboApiRequest.CuboApiRequestListener listener);
    void putUserInvitation(String objectId, String toUserOid, String permissions, String email, CuboApiRequest.CuboApiRequestListener listener);
    void deleteAccount(String psw, String oldAccount, UserRepositoryImpl.OnSignOutListener listener);
    void review(UserRepositoryImpl.OnGetUrlListener listener);
    void checkUpdate(String userOid, int versionType, CuboApiRequest.CuboApiRequestListener listener);
    void updateTemperatureUnit(String userOid, UserRepositoryImpl.OnFinishListener listener);
    void getReferrer(UserRepositoryImpl.OnGetReferrerListener listener);
}
