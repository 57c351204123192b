/*
 * Turns Serializable objects and lists into Base64 text using Java object serialization and
 * Android's Base64 in DEFAULT mode, and reads them back. Each deserialize call expects text from
 * the matching serialize call, decodes it to bytes and reads one object from an ObjectInputStream.
 */
package com.taldera.zhiyuan.client.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

public class Serializer {

    public static Object deserialize(final String string) throws StreamCorruptedException, IOException {

        byte[] bytes = Base64.decode(string.getBytes(), Base64.DEFAULT);

        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = new ObjectInputStream(bis);

        // A missing class is logged and turned into null; other read failures propagate as
        // IOException.
        try {
            return ois.readObject();
        } catch (ClassNotFoundException e) {

            e.printStackTrace();
            return null;
        }
    }

    public static String serialize(final Object object) throws IOException {

        // A null object returns before any stream is created.
        if (object == null) {
            return "";
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(object);

        // serialize and pass the object
        String result = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));

        // DEFAULT encoding wraps long output with line breaks, so the result may span several
        // lines.
        oos.close();

        return result;

    }

    public static <E> String serializeList(final List<E> objects) throws IOException {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        // The list is written as one object, so its elements must be Serializable too, and
        // deserializeList gets it back as a single list.
        oos.writeObject(objects);

        // serialize and pass the object
        String result = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));

        oos.close();

        return result;
    }

    public static <E> List<E> deserializeList(final String string) throws StreamCorruptedException, IOException {

        byte[] bytes = Base64.decode(string.getBytes(), Base64.DEFAULT);

        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = new ObjectInputStream(bis);

        try {
            // The cast is unchecked: a non-List object fails here, but element types are checked
            // only when the caller uses them.
            return (List<E>) ois.readObject();
        } catch (ClassNotFoundException e) {

            e.printStackTrace();
            return null;
        }
    }

}
