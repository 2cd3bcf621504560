package com.cyvitia.app.model;

import java.io.Serializable;

/**
 * A calling code with its country name and ISO code, as listed in json/countries.json.
 */
public class CountryCodeItem implements Serializable {
    public String code;
    public String name;
    public String iso;

    public CountryCodeItem(String code, String name, String iso) {
        this.code = code;
        this.name = name;
        this.iso = iso;
    }
}
