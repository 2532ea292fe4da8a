package com.sahooz.library.countrypicker;

/**
 * Stand-in for the sahooz country picker's name languages (the picker is not served by a public
 * registry): each names the key of the country name in the app's assets/countries.json.
 */
public enum Language {
    SIMPLIFIED_CHINESE("zh");

    final String key;

    Language(String key) {
        this.key = key;
    }
}
