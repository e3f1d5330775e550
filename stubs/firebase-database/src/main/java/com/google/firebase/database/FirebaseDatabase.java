// Stand-in for firebase-database (not served by any registry): the members the app calls.
package com.google.firebase.database;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The app's database. Its data is the "firebase" tree of the backend stand-in's data file, read as
 * Firebase's REST API reads a node (GET .../{node}.json, served by stubs/backend/server.py); a node the
 * stand-in does not hold, or a failed read, reads as missing.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Where the backend stand-in serves the tree (its own host). */
    static final String BASE_URL = "https://localhost/firebase/";

    private final Map<String, Object> data = Collections.synchronizedMap(new LinkedHashMap<>());

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    Map<String, Object> data() {
        return data;
    }

    /** Reads the top-level node from the backend stand-in (a blocking call: not on the main thread). */
    Object readNode(String node) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BASE_URL + node + ".json").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return plain(new JSONTokener(out.toString("UTF-8")).nextValue());
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** JSON values as the plain values snapshots hold: maps, lists, strings, numbers and booleans. */
    private static Object plain(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
