package unnamed;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * Writes values as JSON: plain values, lists and maps directly; other objects by the value encoder
 * of their class, else as a JSON object filled by their object encoder or the fallback.
 */
public final class JsonValueWriter {
    /** Writes a value through the writer: an object's fields with add, a plain value with writeValue. */
    public interface Encoder {
        void encode(Object value, JsonValueWriter writer) throws IOException;
    }

    public final JsonWriter out;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final Encoder fallback;
    public final boolean ignoreNulls;

    public JsonValueWriter(Writer writer, Map objectEncoders, Map valueEncoders, Encoder fallback, boolean ignoreNulls) {
        this.out = new JsonWriter(writer);
        // Lenient, so that a plain value can stand alone at the top.
        this.out.setLenient(true);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
        this.ignoreNulls = ignoreNulls;
    }

    /**
     * Checks run in order, so a Collection or Map never reaches a registered encoder.
     */
    public JsonValueWriter writeValue(Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else if (value instanceof Number) {
            out.value((Number) value);
        } else if (value instanceof Boolean) {
            out.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            // Any CharSequence, such as a StringBuilder, is written as its string.
            out.value(value.toString());
        } else if (value instanceof Collection) {
            out.beginArray();
            for (Object item : (Collection) value) {
                writeValue(item);
            }
            out.endArray();
        } else if (value instanceof Map) {
            out.beginObject();
            for (Object entry : ((Map) value).entrySet()) {
                // Keys go through String.valueOf, so a null key becomes the name null; null values
                // follow add's rule.
                add(String.valueOf(((Map.Entry) entry).getKey()), ((Map.Entry) entry).getValue());
            }
            out.endObject();
        } else if (valueEncoders.containsKey(value.getClass())) {
            ((Encoder) valueEncoders.get(value.getClass())).encode(value, this);
        } else {
            Encoder encoder = (Encoder) objectEncoders.get(value.getClass());
            out.beginObject();
            (encoder != null ? encoder : fallback).encode(value, this);
            out.endObject();
        }
        return this;
    }

    /** Writes one field of the current object; a null is left out when nulls are ignored. */
    public JsonValueWriter add(String name, Object value) throws IOException {
        // A top-level null from writeValue is always written; only fields obey ignoreNulls.
        if (value != null || !ignoreNulls) {
            out.name(name);
            writeValue(value);
        }
        return this;
    }

    public void finish() throws IOException {
        // Flushes only; the underlying writer stays open.
        out.flush();
    }
}
