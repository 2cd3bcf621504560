/*
 * Declares access to one CuboService: get it, read its name, delete or replace it, and ask whether
 * it is on and what its status is.
 */
package com.cyvitia.app.v2.features.forfree;

import com.cyvitia.app.model.CuboService;

public interface CuboAppService {

    CuboService getService();

    String getServiceName();

    void deleteService();

    void updateService(CuboService service);

    boolean isServiceOn();

    boolean checkServiceOn();

    String getServiceStatus();
}
