/*
 * Builds and sends asynchronous HTTP requests through Ion and reports each outcome to a listener.
 * A caller fills a Builder with method, URL, headers, one body and a timeout, then calls one of
 * its as* methods, which creates a fresh IonHelper for the builder's context. That helper turns
 * the builder into an Ion request in initIon and registers a completion callback. When Ion
 * completes, finish maps the outcome: a transport exception or a missing response goes to onError,
 * an HTTP status of 400 or more becomes a NetworkException, and anything else reaches onResult
 * either raw or parsed by Gson into the requested type.
 */
package br.com.fenvomex.networkhelper.ion;

import android.content.Context;
import android.support.annotation.NonNull;

import br.com.fenvomex.networkhelper.error.NetworkException;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IonHelper {

    /**
     * Used both to start requests with Ion.with and as the key for cancell, which ties this
     * helper's requests to that context.
     */
    private Context context;

    private IonHelper(Context context) {
        this.context = context;
    }

    /**
     * When a listener is given, finish calls exactly one of these two methods per completed
     * request, never both.
     */
    public interface IonHelperListener<T> {

        void onResult(T result);

        void onError(Exception error);

    }

    /**
     * Copies the builder onto a new Ion request: headers are added only when at least one was set,
     * and the timeout only when it is positive, otherwise Ion keeps its own default.
     */
    private Builders.Any.B initIon(Builder builder) {

        Builders.Any.B loadBuilder = Ion.with(context).load(builder.method, builder.url);

        if (builder.params.size() > 0) {
            loadBuilder.addHeaders(builder.params);
        }

        if (builder.timeOut > 0) {
            loadBuilder.setTimeout(builder.timeOut);
        }

        // Only one body is attached, chosen in this order: JSON object, then string, then form
        // parameters; for example a string body plus parameters sends only the string.
        if (builder.jsonObjectBody != null) {
            loadBuilder.setJsonPojoBody(builder.jsonObjectBody);

        } else if (builder.stringBody != null) {
            loadBuilder.setStringBody(builder.stringBody);

        } else if (builder.bodyParameter != null) {
            Map<String, String> bodyParameter = builder.bodyParameter;
            // The builder's default parameter map is empty, so this loop then adds nothing.
            for (Map.Entry<String, String> entry : bodyParameter.entrySet()) {
                loadBuilder.setBodyParameter(entry.getKey(), entry.getValue());
            }
        }

        return loadBuilder;
    }

    /**
     * Runs once per request from the Ion callback; with a null listener the outcome is discarded.
     * A null response without an exception is reported as a NetworkException with status -1.
     */
    private void finish(IonHelperListener listener, Exception e, Response<?> result, TypeToken typeToken) {

        if (listener != null) {


            if (e != null) {
                listener.onError(e);
            } else {
                if (result == null) {
                    listener.onError(new NetworkException("Error desconhecido", -1, null));
                } else {

                    Exception errorStatusCode;

                    // The body text, or null when there is none, is kept in the exception so
                    // callers can read a server error payload; toString gives the JSON text for
                    // JsonObject and JsonArray results.
                    if (result.getResult() == null) {
                        errorStatusCode = validaStatusCode(result.getHeaders().code(), null);
                    } else {
                        errorStatusCode = validaStatusCode(result.getHeaders().code(), result.getResult().toString());
                    }

                    // Every 4xx and 5xx status becomes an error; other statuses go to onResult.
                    if (errorStatusCode != null) {
                        listener.onError(errorStatusCode);
                    } else {
                        if (typeToken != null) {
                            // The cast holds because only asPojo passes a TypeToken, and it always
                            // requests the body as a String.
                            String json = (String) result.getResult();
                            Gson gson = new Gson();
                            Object pojo;
                            // An empty body makes Gson return null, which is passed to onResult as
                            // is; a body that is not JSON of that type goes to onError.
                            try {
                                pojo = gson.fromJson(json, typeToken.getType());
                            } catch (JsonParseException parseError) {
                                listener.onError(parseError);
                                // Returning here keeps a failed parse from also reaching onResult.
                                return;
                            }
                            listener.onResult(pojo);

                        } else {
                            listener.onResult(result.getResult());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a NetworkException for any status of 400 or above and null below it; for example 401
     * gives message "Error 401" with code 401, while 200 or 304 give null. The 404, 403 and 500
     * cases produce the same message the default branch would.
     */
    private Exception validaStatusCode(int statusCode, String json) {
        NetworkException networkException;

        switch (statusCode) {
            case 404:
                networkException = new NetworkException("Error 404", statusCode, json);
                break;
            case 403:
                networkException = new NetworkException("Error 403", statusCode, json);
                break;
            case 500:
                networkException = new NetworkException("Error 500", statusCode, json);
                break;
            default:
                networkException = statusCode >= 400 ? new NetworkException("Error " + statusCode, statusCode, json) : null;
        }

        return networkException;
    }

    /**
     * Each as* method only registers a callback and returns at once; the listener runs later, when
     * Ion completes, and the returned helper can be used to cancel.
     */
    protected IonHelper asString(Builder builder, final IonHelperListener<String> listener) {
        Builders.Any.B ion = initIon(builder);
        ion.asString().withResponse().setCallback(new FutureCallback<Response<String>>() {
            @Override
            public void onCompleted(Exception e, Response<String> result) {
                finish(listener, e, result, null);
            }
        });
        return this;
    }

    protected IonHelper asJsonObject(Builder builder, final IonHelperListener<JsonObject> listener) {
        Builders.Any.B ion = initIon(builder);
        ion.asJsonObject().withResponse().setCallback(new FutureCallback<Response<JsonObject>>() {
            @Override
            public void onCompleted(Exception e, Response<JsonObject> result) {
                finish(listener, e, result, null);
            }
        });
        return this;
    }

    protected IonHelper asJsonArray(Builder builder, final IonHelperListener<JsonArray> listener) {
        Builders.Any.B ion = initIon(builder);
        ion.asJsonArray().withResponse().setCallback(new FutureCallback<Response<JsonArray>>() {
            @Override
            public void onCompleted(Exception e, Response<JsonArray> result) {
                finish(listener, e, result, null);
            }
        });
        return this;
    }

    /**
     * Fetches the body as text so finish can hand it to Gson with the given TypeToken; the
     * listener receives whatever object Gson produces, unchecked against its declared type.
     */
    protected IonHelper asPojo(final TypeToken typeToken, Builder builder, final IonHelperListener<?> listener) {
        Builders.Any.B ion = initIon(builder);
        ion.asString().withResponse().setCallback(new FutureCallback<Response<String>>() {
            @Override
            public void onCompleted(Exception e, Response<String> result) {
                finish(listener, e, result, typeToken);
            }
        });
        return this;
    }

    /**
     * Cancellation is keyed on the context rather than on one request, so any request grouped
     * under the same context is stopped too.
     */
    public void cancell() {
        Ion.getDefault(context).cancelAll(context);
    }


    /**
     * Holds request settings until an as* method sends them; T only types the TypeToken that
     * asPojo accepts. A builder can be sent more than once, and each send is a separate request.
     */
    public static class Builder<T> {
        private String url, method;
        private Map<String, List<String>> params = new HashMap<>();
        private Context context;
        private JsonObject jsonObjectBody;
        private String stringBody;
        private int timeOut;
        /**
         * Starts empty rather than null so initIon iterates it without harm;
         * setBodyParameter(null) instead makes initIon skip it.
         */
        private Map<String, String> bodyParameter = new HashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Method and url have no defaults and stay null until this is called; both are passed
         * straight to Ion.
         */
        public Builder load(@NonNull String Method, @NonNull String url) {
            this.url = url;
            this.method = Method;
            return this;
        }

        public Builder setStringBody(String body) {
            this.stringBody = body;
            return this;
        }

        public Builder setJsonObjectBody(JsonObject jsonObject) {
            this.jsonObjectBody = jsonObject;
            return this;
        }

        /**
         * Replaces the whole map rather than merging with earlier parameters, and keeps the
         * caller's map object itself.
         */
        public Builder setBodyParameter(Map<String, String> bodyParameter){
            this.bodyParameter = bodyParameter;
            return this;
        }

        /**
         * A second call with the same key replaces that key's earlier values rather than adding to
         * them.
         */
        public Builder header(@NonNull String key, @NonNull String param) {
            this.params.put(key, Arrays.asList(param));
            return this;
        }

        public Builder header(@NonNull String key, @NonNull List<String> param) {
            this.params.put(key, param);
            return this;
        }


        public IonHelper asString(final IonHelperListener<String> listener) {
            IonHelper ionHelper = new IonHelper(context);
            return ionHelper.asString(this, listener);
        }

        public IonHelper asJsonObject(final IonHelperListener<JsonObject> listener) {
            IonHelper ionHelper = new IonHelper(context);
            return ionHelper.asJsonObject(this, listener);
        }

        public IonHelper asJsonArray(final IonHelperListener<JsonArray> listener) {
            IonHelper ionHelper = new IonHelper(context);
            return ionHelper.asJsonArray(this, listener);
        }

        public IonHelper asPojo(TypeToken<T> typeToken, final IonHelperListener<?> listener) {
            IonHelper ionHelper = new IonHelper(context);
            return ionHelper.asPojo(typeToken, this, listener);
        }

        /**
         * Value in milliseconds; zero or a negative value leaves Ion's default timeout in place.
         */
        public Builder setTimeOut(int milisegundos) {
            this.timeOut = milisegundos;
            return this;
        }

    }
}
