package com.app.svga;

import android.content.Context;

public class SVGAParser {
    public final Context context;

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
