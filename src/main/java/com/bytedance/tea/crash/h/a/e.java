/*
 * Keeps one process-wide instance that hands a crash context to an assembler chosen by crash type.
 * Assemblers are built on first use and cached in the map, and the JAVA, ANR and CUSTOM_JAVA ones
 * all share the single b_2 and d_2 built from the stored Context. a(Context) must run before a(),
 * which throws otherwise.
 */
package com.bytedance.tea.crash.h.a;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class e {


    private Context a_5;

    private b_2 c;
    private d_2 d;

    /**
     * Holds at most one assembler per type, and only non-null ones, so a type the switch does not
     * handle is looked up and missed again on every call.
     */
    private Map<com.bytedance.tea.crash.c_2, c_2> b = new HashMap<>();

    private e(@NonNull Context app){
        a_5 = app;
        c = new b_2(a_5);
        d = new d_2(a_5);
    }

    @Nullable
    private c_2 a(com.bytedance.tea.crash.c_2 type) {
        c_2 assembler = b.get(type);
        if (assembler != null){
            return assembler;
        }

        // Switching on a null enum throws NullPointerException, which is why the public
        // a(crashType, context) rejects null before calling this.
        switch (type){
            case JAVA:
                assembler = new g(a_5,c,d);
                break;
            case ANR:
                assembler = new a_2(a_5,c,d);
                break;
            case CUSTOM_JAVA:
                assembler = new f(a_5,c,d);
                break;
        }

        if (assembler!=null){
            b.put(type,assembler);
        }

        return assembler;
    }


    @SuppressLint("StaticFieldLeak")
    private static volatile  e e_3;

    /**
     * Throws IllegalArgumentException rather than returning null when a(Context) has not run yet.
     */
    public static e a() {
        if (e_3 == null){
            throw new IllegalArgumentException("CrashContextAssembly not init");
        }
        return e_3;
    }

    /**
     * Only the first call creates the instance, so a later call with another Context is ignored.
     */
    public static void a(Context app) {
        if (e_3 == null){
            e_3 = new e(app);
        }
    }


    public com.bytedance.tea.crash.e.a_2 a(com.bytedance.tea.crash.c_2 crashType, com.bytedance.tea.crash.e.a_2 context) {
        if (crashType==null){
            // A null type, or a type with no assembler, returns the context it was given,
            // unchanged.
            return context;
        }

        c_2 assembler = a(crashType);
        if (assembler!=null){
            return assembler.a(context);
        }
        return context;
    }



}
