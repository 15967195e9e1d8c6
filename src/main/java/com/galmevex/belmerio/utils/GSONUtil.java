/*
 * Creates a default-configured Gson lazily on the first call and returns that same instance on
 * each later call.
 */
package com.galmevex.belmerio.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GSONUtil {

    private static Gson mGson;

    public static Gson getGsonInstance() {
        if (mGson==null){
            mGson = new GsonBuilder()
                    .create();
        }
        return mGson;
    }
}
