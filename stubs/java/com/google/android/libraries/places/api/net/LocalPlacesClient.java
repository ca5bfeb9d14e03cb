// Part of the stand-in for the Places SDK 3.x (not served here): the PlacesClient that
// Places.createClient returns. It asks the local server (Places.serverUrl, else the system property
// "localserver.url") over OkHttp on a background thread, and completes the returned Tasks:
//   GET /places/autocomplete?input=..   -> {"predictions":[{"placeId","primaryText","secondaryText","fullText"}]}
//   GET /places/details?placeId=..      -> {"id","name","address","lat","lng","phone",
//                                           "addressComponents":[{"name","shortName","types":[..]}],
//                                           "photos":[{"reference","attributions"}]}
//   GET /places/photo?reference=..&maxWidth=..&maxHeight=..  -> the image bytes
package com.google.android.libraries.places.api.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.PhotoMetadata;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each request method builds a URL on the configured base, does its HTTP call and JSON parsing
 * inside submit, and returns the Task that submit completes on a shared pool of daemon threads.
 * Exceptions end as ApiException: a missing or unparsable base URL gives DEVELOPER_ERROR, a
 * non-2xx reply gives ERROR with the HTTP code, an I/O failure gives NETWORK_ERROR, and anything
 * else, such as malformed JSON, gives INTERNAL_ERROR.
 */
public final class LocalPlacesClient implements PlacesClient {

    private static final OkHttpClient http = new OkHttpClient();
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "places");
        thread.setDaemon(true);
        return thread;
    });

    private interface Call<T> {
        T run() throws Exception;
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return submit(() -> {
            String query = request.getQuery() == null ? "" : request.getQuery();
            JSONObject json = new JSONObject(getString(url("/places/autocomplete").addQueryParameter("input", query)));
            List<AutocompletePrediction> predictions = new ArrayList<>();
            JSONArray array = json.optJSONArray("predictions");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                predictions.add(new AutocompletePrediction(p.optString("placeId"), p.optString("primaryText"),
                        p.optString("secondaryText"), p.optString("fullText"), query));
            }
            return new FindAutocompletePredictionsResponse(predictions);
        });
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return submit(() -> {
            JSONObject json = new JSONObject(getString(url("/places/details").addQueryParameter("placeId", request.getPlaceId())));
            List<Place.Field> fields = request.getPlaceFields();
            // Like the real service, only the requested fields are filled.
            String id = fields.contains(Place.Field.ID) ? json.optString("id", request.getPlaceId()) : null;
            String name = fields.contains(Place.Field.NAME) ? optString(json, "name") : null;
            String address = fields.contains(Place.Field.ADDRESS) ? optString(json, "address") : null;
            String phone = fields.contains(Place.Field.PHONE_NUMBER) ? optString(json, "phone") : null;
            LatLng latLng = null;
            if (fields.contains(Place.Field.LAT_LNG) && json.has("lat") && json.has("lng")) {
                latLng = new LatLng(json.getDouble("lat"), json.getDouble("lng"));
            }
            AddressComponents addressComponents = null;
            JSONArray components = json.optJSONArray("addressComponents");
            if (fields.contains(Place.Field.ADDRESS_COMPONENTS) && components != null) {
                List<AddressComponent> list = new ArrayList<>();
                for (int i = 0; i < components.length(); i++) {
                    JSONObject c = components.getJSONObject(i);
                    List<String> types = new ArrayList<>();
                    JSONArray t = c.optJSONArray("types");
                    for (int j = 0; t != null && j < t.length(); j++) types.add(t.getString(j));
                    list.add(new AddressComponent(c.optString("name"), optString(c, "shortName"), types));
                }
                addressComponents = new AddressComponents(list);
            }
            List<PhotoMetadata> photoMetadatas = null;
            JSONArray photos = json.optJSONArray("photos");
            if (fields.contains(Place.Field.PHOTO_METADATAS) && photos != null && photos.length() > 0) {
                photoMetadatas = new ArrayList<>();
                for (int i = 0; i < photos.length(); i++) {
                    JSONObject p = photos.getJSONObject(i);
                    photoMetadatas.add(new PhotoMetadata(p.optString("reference"), optString(p, "attributions")));
                }
            }
            Place place = new Place(id, name, address, latLng, phone, addressComponents, photoMetadatas);
            return new FetchPlaceResponse(place);
        });
    }

    @Override
    public Task<FetchPhotoResponse> fetchPhoto(FetchPhotoRequest request) {
        return submit(() -> {
            HttpUrl.Builder url = url("/places/photo")
                    .addQueryParameter("reference", request.getPhotoMetadata().getReference());
            if (request.getMaxWidth() != null) url.addQueryParameter("maxWidth", request.getMaxWidth().toString());
            if (request.getMaxHeight() != null) url.addQueryParameter("maxHeight", request.getMaxHeight().toString());
            byte[] bytes = get(url).bytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) throw new ApiException(new Status(CommonStatusCodes.ERROR, "Photo could not be decoded"));
            return new FetchPhotoResponse(bitmap);
        });
    }

    private static <T> Task<T> submit(Call<T> call) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(call.run());
            } catch (ApiException e) {
                source.setException(e);
            } catch (IOException e) {
                source.setException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.toString())));
            } catch (Exception e) {
                source.setException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString())));
            }
        });
        return source.getTask();
    }

    private static HttpUrl.Builder url(String path) throws ApiException {
        String base = Places.serverUrl != null ? Places.serverUrl : System.getProperty("localserver.url");
        HttpUrl parsed = base == null ? null : HttpUrl.parse(base);
        if (parsed == null) {
            throw new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "No Places server URL set"));
        }
        return parsed.newBuilder().addPathSegments(path.substring(1));
    }

    private static String getString(HttpUrl.Builder url) throws Exception {
        return get(url).string();
    }

    private static ResponseBody get(HttpUrl.Builder url) throws Exception {
        Response response = http.newCall(new Request.Builder().url(url.build()).get().build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new ApiException(new Status(CommonStatusCodes.ERROR, "HTTP " + response.code()));
        }
        return response.body();
    }

    private static String optString(JSONObject json, String key) {
        // isNull is true both for a missing key and for a JSON null. Either way the result is Java
        // null, not the text "null" that optString gives for a JSON null.
        return json.isNull(key) ? null : json.optString(key, null);
    }
}
