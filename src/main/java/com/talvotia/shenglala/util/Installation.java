/*
 * Gives an id for this installation: the first call ever writes a random UUID into a file in the
 * app's files folder, later processes read that file back, and within a process the value is
 * cached in sID.
 */
package com.talvotia.shenglala.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * An id made once per installation and kept in a file of the app's private storage.
 */
public class Installation {
    private static final String INSTALLATION = "INSTALLATION";
    private static String sID;

    /**
     * Synchronized, so only one thread at a time can create or read the file and fill sID.
     */
    public static synchronized String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    out.write(UUID.randomUUID().toString().getBytes());
                    out.close();
                }
                FileInputStream in = new FileInputStream(installation);
                byte[] bytes = new byte[(int) installation.length()];
                in.read(bytes);
                in.close();
                sID = new String(bytes);
            } catch (IOException e) {
                // An IO failure is rethrown unchecked, so callers get an exception rather than an
                // empty id.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}
