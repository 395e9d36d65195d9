/*
 * Keeps a JSON description of this device for push registration, sends it through
 * AssociacaoRepositorio and stores it in SharedPreferences "registrationDevice" under "device".
 * The JSON is loaded at construction, or built from device data when nothing is stored, and
 * callers may add fields before register. register either starts GCM setup when no registration id
 * exists, or resends the JSON; a later token arrives through sendRegistrationIdToBackend, which
 * adds it and resends. Incoming messages go to the INotification if one is set.
 */
package br.com.norvolin.unity.Gcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import br.com.norvolin.unity.Evento.PushEvento;
import br.com.norvolin.unity.R;
import br.com.norvolin.unity.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.unity.Util.BusProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

public class GcmFenvoMex implements GcmListener {

    private JsonObject registerJson;
    private static GcmFenvoMex instance;
    private Context context;
    private INotification notification;


    public GcmFenvoMex(Context context) {
        this.context = context;
        registerJson = getRegisterJson();
        // Registering on the Otto bus is what lets retornoPushSserver receive PushEvento posts.
        BusProvider.getInstance().register(this);
    }

    /**
     * Only the first call's context is used; later calls return the existing object whatever
     * context they pass.
     */
    public static GcmFenvoMex getInstance(Context context) {
        if (instance == null) {
            instance = new GcmFenvoMex(context);
        }
        return instance;
    }

    public void setNotification(INotification notification) {
        this.notification = notification;
    }

    public void register(Activity activity) {
        // The listener is set before either branch so GcmHelper holds this object when init runs.
        GcmHelper.setGcmListener(this);
        String registrationId = GcmHelper.getRegistrationId(context);
        if (TextUtils.isEmpty(registrationId)) {
            GcmHelper.init(activity);
        } else {
            SharedPreferences pref = context.getSharedPreferences("registrationDevice", Context.MODE_PRIVATE);
            // A missing entry reads as the literal "null", so that, an empty string and null all
            // mean nothing was saved.
            String registerDevice = pref.getString("device", "null");
            // Rebuilding here drops fields added through addProperty since construction.
            if (registerDevice == null || TextUtils.isEmpty(registerDevice) || TextUtils.equals(registerDevice, "null"))
                registerJson = createDevice();

            updateRegistration();
        }
    }

    /**
     * Changes only the in-memory JSON; the value is sent and stored on the next updateRegistration
     * that succeeds, and is lost if the JSON is rebuilt first.
     */
    public void addProperty(String property, String value) {
        registerJson.addProperty(property, value);
    }

    public void addProperty(String property, Boolean value) {
        registerJson.addProperty(property, value);
    }

    public void addProperty(String property, Number value) {
        registerJson.addProperty(property, value);
    }

    public void addProperty(String property, Character value) {
        registerJson.addProperty(property, value);
    }

    @Override
    public void onMessage(String messageType, Bundle data, WakeLockRelease wakeLockRelease) {
        // Without a handler the wake lock is released at once so the wakeful intent is still
        // completed.
        if (notification != null)
            notification.onMessage(messageType, data, wakeLockRelease);
        else
            wakeLockRelease.release();

    }

    @Override
    public void sendRegistrationIdToBackend(String registerId) {
        addProperty("Token", registerId);
        updateRegistration();
    }

    public void updateRegistration() {
        try {
            String versaoApp = GcmUtils.getAppVersionName(context);
            // get returns a JsonElement whose string form keeps JSON quotes, so contains is used
            // instead of equals; a missing field prints as null. With 1.2 stored and 1.3 installed
            // the check fails and the JSON is rebuilt, dropping added fields.
            String versaoStored = String.valueOf(registerJson.get("VersaoApp"));
            if (!versaoStored.contains(versaoApp))
                registerJson = createDevice();

            AssociacaoRepositorio repositorio = new AssociacaoRepositorio(context);
            Gson gson = new Gson();
            String json = gson.toJson(registerJson);

            // The JSON is saved only after this call returns; any exception skips saving and is
            // logged.
            repositorio.cadastrarTokenPushServer(json);

            saveRegisterJson(registerJson);
        } catch (Exception e) {
            Log.e("GcmFenvoMex", "Falha ao atualizar o registro do dispositivo", e);
        }
    }

    @Subscribe
    public void retornoPushSserver(PushEvento evento) {
        try {

            Gson gson = new Gson();
            String json = gson.toJson(evento.mensagemErro);
            String jsonRetorno = gson.toJson(evento.retornoPush);
            String mensagemErro = evento.mensagemErro;
        } catch (Exception ex) {
        }
    }

    private JsonObject createDevice() {
        JsonObject registerDevice = new JsonObject();
        int codAssociacao = context.getResources().getInteger(R.integer.CODIGOASSOCIACAO);

        // Prefers the Bluetooth adapter name, falls back to the build model when that is empty,
        // then appends the build display id: model M with display D yields M-D.
        String nomeDispositivo = GcmUtils.getNomeDispositivo();
        if (TextUtils.isEmpty(nomeDispositivo))
            nomeDispositivo = GcmUtils.getModel();
        nomeDispositivo += "-" + GcmUtils.getDisplay();
        registerDevice.addProperty("Token", GcmHelper.getRegistrationId(context));
        registerDevice.addProperty("CodigoAssociacao", codAssociacao);
        registerDevice.addProperty("SistemaOperacional", "android");
        registerDevice.addProperty("NomeDispositivo", nomeDispositivo);
        registerDevice.addProperty("VersaoApp", GcmUtils.getAppVersionName(context));
        return registerDevice;
    }

    private JsonObject getRegisterJson() {
        SharedPreferences pref = context.getSharedPreferences("registrationDevice", Context.MODE_PRIVATE);
        String registerDevice = pref.getString("device", "null");
        if (registerDevice == null || TextUtils.isEmpty(registerDevice) || TextUtils.equals(registerDevice, "null")) {
            return createDevice();
        } else {
            Gson gson = new Gson();
            return gson.fromJson(registerDevice, JsonObject.class);
        }
    }

    private void saveRegisterJson(JsonObject registerJson) {
        SharedPreferences pref = context.getSharedPreferences("registrationDevice", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(registerJson);
        editor.putString("device", json);
        // commit writes synchronously, so the JSON is stored when updateRegistration returns.
        editor.commit();
    }
}
