/*
 * Converts between Java objects and JSON through one shared Jackson ObjectMapper. Each reading or
 * writing method catches every exception, prints its stack trace and returns null, so a null
 * result can mean either invalid input or a JSON null.
 */
package com.solrora.dotdoublehr_v1.util;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.Writer;

public final class JsonUtils {

    /**
     * Shared by all calls and never reconfigured here.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    private JsonUtils() {
    }

    // Java to json
    public static String toJson(Object value) {
        String json = null;
        try {
            json = mapper.writeValueAsString(value);
        } catch (Exception e) {
            e.printStackTrace();
            return json;
        }
        return json;
    }

    // Json to Java object
    public static <T> T toObject(String json, Class<T> valueType) {
        T object = null;
        try {
            object = mapper.readValue(json, valueType);
        } catch (Exception e) {
            e.printStackTrace();
            return object;
        }
        return object;
    }

    // Json to Java object
    @SuppressWarnings("unchecked")
    public static <T> T toObject(String json, TypeReference<?> typeReference) {
        T object = null;
        try {
            object = (T) mapper.readValue(json, typeReference);
        } catch (Exception e) {
            e.printStackTrace();
            return object;
        }
        return object;
    }

    // Json to Java object
    public static <T> T toObject(String json, JavaType javaType) {
        T object = null;
        try {
            object = mapper.readValue(json, javaType);
        } catch (Exception e) {
            e.printStackTrace();
            return object;
        }
        return object;
    }

    /**
     * Streams JSON straight to the writer; failures are only printed, so the caller gets no signal
     * and the writer may hold partial output.
     */
    public static void writeValue(Writer writer, Object value) {

        try {
            mapper.writeValue(writer, value);
        } catch (JsonGenerationException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
