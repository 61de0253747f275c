package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request for retrieving a {@link JSONObject} response body at a given URL,
 * allowing for an optional String to be passed in as part of the
 * request body.
 */
public class JsonObjectSrtingBodyRequest extends JsonRequest<JSONObject> {

	public JsonObjectSrtingBodyRequest(int method, String url,
			String requestBody, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(method, url, requestBody, listener, errorListener);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response result = null;
		try {
			// Decodes using the charset named in the response headers. An unsupported charset name
			// and malformed JSON both become a ParseError, so the error listener is called and no
			// exception escapes.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			result = Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JSONException je ){
			result = Response.error(new ParseError(je));
		}
		return result;
	}
}
