/*
 * Holds one service record, with its dates, purchase platform details and a renewal flag, as a
 * Room row keyed by the integer identity. The JSON constructor maps snake_case keys such as
 * service_end_date onto camelCase fields. It copies each value only when its key is present, so an
 * absent key leaves a string null, identity 0 or autoRenewal false. toString turns the non-null
 * fields into readable text with one line each.
 */
package com.cyvitia.app.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;

import org.json.JSONObject;

@Entity
public class CuboService implements Serializable {

    /**
     * Filled from the JSON id key. It stays 0 when the key is absent or when reading it fails.
     */
    @NonNull @PrimaryKey public int identity;
    public String userId;
    public String serviceId;

    public String created;
    public String status;
    public String kind;
    public String deviceId;
    public String serviceStartDate;
    public String serviceEndDate;
    public String gracePeriodStopDate;
    public String group;

    public String platform;
    public String productId;
    public String platformKey;
    public String duration;

    public String orderId;
    public String servicePurchaseDate;
    public String serviceCancellationDate;
    /**
     * Stays false unless the JSON holds auto_renewal equal to 1.
     */
    public boolean autoRenewal;

    public String note;

    /**
     * Leaves every field at its Java default so the record can be filled field by field.
     */
    public CuboService() {
    }

    /**
     * All keys are read in a fixed order inside one try. An exception at one key therefore skips
     * every later key and is recorded to Crashlytics, while fields read earlier keep their values.
     * Because id is read first, a non-numeric id leaves every field unset.
     */
    public CuboService(JSONObject json) {
        try {
            if (json.has("id")) {
                this.identity = json.getInt("id");
            }
            if (json.has("user_id")) {
                this.userId = json.getString("user_id");
            }
            if (json.has("service_id")) {
                this.serviceId = json.getString("service_id");
            }
            if (json.has("created")) {
                this.created = json.getString("created");
            }
            if (json.has("status")) {
                this.status = json.getString("status");
            }
            if (json.has("kind")) {
                if (json.isNull("kind")) {
                    this.kind = "null";
                }
                this.kind = json.getString("kind");
            }
            if (json.has("device_id")) {
                this.deviceId = json.getString("device_id");
            }
            if (json.has("service_start_date")) {
                this.serviceStartDate = json.getString("service_start_date");
            }
            if (json.has("service_end_date")) {
                this.serviceEndDate = json.getString("service_end_date");
            }
            if (json.has("grace_period_stop_date")) {
                this.gracePeriodStopDate = json.getString("grace_period_stop_date");
            }
            if (json.has("group")) {
                this.group = json.getString("group");
            }

            if (json.has("platform")) {
                this.platform = json.getString("platform");
            }
            if (json.has("product_id")) {
                this.productId = json.getString("product_id");
            }
            if (json.has("platform_key")) {
                this.platformKey = json.getString("platform_key");
            }
            if (json.has("duration")) {
                this.duration = json.getString("duration");
            }
            // A JSON null counts as off. Otherwise only the integer 1 turns renewal on, so 0 and 2
            // both give false. A value that getInt cannot read as an int throws, and parsing stops
            // here.
            if (json.has("auto_renewal")) {
                if (json.isNull("auto_renewal")) {
                    this.autoRenewal = false;
                } else {
                    this.autoRenewal = (json.getInt("auto_renewal") == 1);
                }
            }
            if (json.has("note")) {
                this.note = json.getString("note");
            }
            if (json.has("order_id")) {
                this.orderId = json.getString("order_id");
            }
            if (json.has("service_purchase_date")) {
                this.servicePurchaseDate = json.getString("service_purchase_date");
            }
            if (json.has("service_cancellation_date")) {
                this.serviceCancellationDate = json.getString("service_cancellation_date");
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public String getCreated() {
        return created;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDuration() {
        return duration;
    }

    public String getGracePeriodStopDate() {
        return gracePeriodStopDate;
    }

    public String getGroup() {
        return group;
    }

    @NonNull
    public int getIdentity() {
        return identity;
    }

    public String getKind() {
        return kind;
    }

    public String getNote() {
        return note;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformKey() {
        return platformKey;
    }

    public String getProductId() {
        return productId;
    }

    public String getServiceCancellationDate() {
        return serviceCancellationDate;
    }

    public String getServiceEndDate() {
        return serviceEndDate;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServicePurchaseDate() {
        return servicePurchaseDate;
    }

    public String getServiceStartDate() {
        return serviceStartDate;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAutoRenewal() {
        return autoRenewal;
    }

    /**
     * Builds one line per non-null field in a fixed order and always ends with the auto renewal
     * line. userId, created, platformKey and note are never included. With only deviceId set and
     * renewal off, the text is the device id line followed by "auto renewal = false".
     */
    @Override
    @NonNull
    public String toString() {
        String info = "";
        if (getDeviceId() != null) {
            info += "device id = " + getDeviceId() + "\n";
        }
        if (getProductId() != null) {
            info += "product id = " + getProductId() + "\n";
        }
        if (getServiceId() != null) {
            info += "service id = " + getServiceId() + "\n";
        }
        if (getOrderId() != null) {
            info += "order id = " + getOrderId() + "\n";
        }
        if (getDuration() != null) {
            info += "duration = " + getDuration() + "\n";
        }
        if (getPlatform() != null) {
            info += "platform = " + getPlatform() + "\n";
        }
        if (getKind() != null) {
            info += "kind = " + getKind() + "\n";
        }
        if (getStatus() != null) {
            info += "status = " + getStatus() + "\n";
        }
        if (getGroup() != null) {
            info += "group = " + getGroup() + "\n";
        }
        if (getServiceStartDate() != null) {
            info += "service start date = " + getServiceStartDate() + "\n";
        }
        if (getServiceEndDate() != null) {
            info += "service end date = " + getServiceEndDate() + "\n";
        }
        if (getServicePurchaseDate() != null) {
            info += "purchase date = " + getServicePurchaseDate() + "\n";
        }
        if (getServiceCancellationDate() != null) {
            info += "service cancel date = " + getServiceCancellationDate() + "\n";
        }
        if (getGracePeriodStopDate() != null) {
            info += "grace period stop date = " + getGracePeriodStopDate() + "\n";
        }
        info += "auto renewal = " + isAutoRenewal() + "\n";
        return info;
    }
}
