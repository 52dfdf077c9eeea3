/*
 * Builds one shared static JSON instance when the class loads. A builder is configured in the
 * static block, with an adapter registered for primitive int so that a bad int value does not
 * abort parsing.
 */
package com.calvofen.tomatotime.pserver;

import com.google.gson.e;
import com.google.gson.f;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.k;

import java.lang.reflect.Type;

public class JsonUtil {
    public static final e gson;

    static {
        f builder = new f();
        builder.d();
        // ints that cannot be parsed fall back to 0
        builder.a(int.class, new j<Integer>() {

            @Override
            public Integer a(k json, Type typeOfT, i context) {
                // Both catches return 0, so any failure while reading the value gives 0, not just
                // a number format error.
                try {
                    return json.b();
                } catch (NumberFormatException e) {
                    return 0;
                } catch (Exception e) {
                    return 0;
                }
            }

        });
        builder.b();
        gson = builder.a();
    }
}
