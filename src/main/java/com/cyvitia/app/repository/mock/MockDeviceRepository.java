/*
 * Stands in for the device repository by answering two of its queries with fixed JSON parsed from
 * string literals instead of a network call. getDeviceList and getLullabies each build a
 * JSONObject and hand it straight to the listener's onSuccess on the calling thread, and no state
 * is kept between calls.
 */
package com.cyvitia.app.repository.mock;

import com.cyvitia.app.repository.provider.DeviceRepositoryImpl;
import com.cyvitia.app.v2.repository.listener.OnFinishListener;
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener;
import com.cyvitia.app.v2.repository.listener.OnResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MockDeviceRepository implements DeviceRepositoryImpl {

    @Override
    public void getDeviceList(OnResultListener listener) {
        try {
            // The response holds a data array with one device record (ids, role, tag and null
            // settings), plus empty profiles and report_settings arrays, in the shape a caller of
            // getDeviceList reads.
            JSONObject response = new JSONObject("{\"data\":[{\"device_id\":\"CB02102C6B0BE99C\",\"dev_admin_id\":\"admin@CB02102C6B0BE99C\",\"dev_admin_pwd\":\"DEV_ADMIN_PASSWORD\",\"created\":\"2020-12-04T07:29:00.000Z\",\"license_id\":\"LICENSE_ID\",\"role\":\"admin\",\"user_id\":\"53a72ed5-8ee1-44a8-adae-8abdd40a7adb\",\"tag\":3,\"settings\":null}],\"profiles\":[],\"report_settings\":[]}");
            listener.onSuccess(response);
        } catch (JSONException e) {
            // A parse failure only prints the stack trace, and the listener then receives no
            // callback at all.
            e.printStackTrace();
        }
    }

    @Override
    public void postProfile(String userGroup, String deviceId, OnFinishListener listener) {

    }

    @Override
    public void putProfile(String groupName, String defaultGroup, OnFinishListener listener) {

    }

    @Override
    public void getDeviceState(String deviceId, OnResultListener listener) {

    }

    @Override
    public void getCameraConnectionHistory(String deviceId, OnRepositoryResultListener listener) {

    }

    @Override
    public void getLullabies(OnResultListener listener) {
        try {
            // Returns a catalogue with a version field v, a modified_ts timestamp and a songs
            // array of nine entries, three each in the nature, lullabies and noise categories,
            // each with English and Chinese titles, time_length and size.
            JSONObject response = new JSONObject("{\"v\":1,\"modified_ts\":1594799621,\"songs\":[{\"id\":\"CC2D07C1-86AA-482E-A7E2-2DF09A1E3B0F\",\"en_title\":\"Morning Rain Forest\",\"zh_title\":\"大自然：叢林\",\"category\":\"nature\",\"url\":\"\",\"sha1\":\"\",\"time_length\":60,\"size\":1223},{\"id\":\"0B720264-E7E6-4050-8A81-27EDEC01E172\",\"en_title\":\"Rain\",\"zh_title\":\"大自然：陣雨\",\"category\":\"nature\",\"url\":\"\",\"sha1\":\"\",\"time_length\":120,\"size\":1223},{\"id\":\"963B384F-689F-4669-90AD-A35ED9C4125C\",\"en_title\":\"Birds\",\"zh_title\":\"大自然：鳥叫聲\",\"category\":\"nature\",\"url\":\"\",\"sha1\":\"\",\"time_length\":134,\"size\":1232},{\"id\":\"4C89C060-B51E-4E02-8C9C-32C3E03D023C\",\"en_title\":\"Gentle Music Box Melody\",\"zh_title\":\"搖籃曲\",\"category\":\"lullabies\",\"url\":\"\",\"sha1\":\"\",\"time_length\":115,\"size\":3233},{\"id\":\"C067C97C-DAD2-413B-B55C-A60437B58D04\",\"en_title\":\"Are You Sleeping\",\"zh_title\":\"兩隻老虎\",\"category\":\"lullabies\",\"url\":\"\",\"sha1\":\"\",\"time_length\":89,\"size\":3223},{\"id\":\"27BF885A-6B28-4B64-924B-43DFAE08D45F\",\"en_title\":\"Twinkle Twinkle Little Star\",\"zh_title\":\"小星星\",\"category\":\"lullabies\",\"url\":\"\",\"sha1\":\"\",\"time_length\":155,\"size\":3223},{\"id\":\"F55001F0-9D5A-4C09-B58C-896964CAE485\",\"en_title\":\"White Noise\",\"zh_title\":\"白噪音\",\"category\":\"noise\",\"url\":\"\",\"sha1\":\"\",\"time_length\":10,\"size\":3233},{\"id\":\"DED63F0F-7129-4570-AFA5-C01BD163BC72\",\"en_title\":\"Brown Noise\",\"zh_title\":\"布朗噪音\",\"category\":\"noise\",\"url\":\"\",\"sha1\":\"\",\"time_length\":9,\"size\":3233},{\"id\":\"511EC5AD-5978-45EC-B052-7CDB27B5F15D\",\"en_title\":\"Electric Fan\",\"zh_title\":\"電風扇\",\"category\":\"noise\",\"url\":\"\",\"sha1\":\"\",\"time_length\":15,\"size\":3233}]}");
            listener.onSuccess(response);
        } catch (JSONException e) {
            // As in getDeviceList, malformed JSON leaves the listener uncalled.
            e.printStackTrace();
        }
    }

    @Override
    public void unpair(String deviceId, OnFinishListener listener) {

    }

}
