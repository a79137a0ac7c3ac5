package function.manage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Traslation {
	public static String connServerForResult(String strUrl) {
		// strUrl is appended unchanged, so the caller must URL-encode it. The server's address is
		// the traslation.server setting, so runs and tests can point it at this machine.
		String reqUrl=System.getProperty("traslation.server","http://fanyi.youdao.com")+"/openapi.do?keyfrom=YOUR_KEYFROM&key=YOUR_API_KEY&type=data&doctype=json&version=1.1&q="+strUrl;
    	HttpGet httpRequest = new HttpGet(reqUrl);
    	String strResult = "";
    	HttpClient httpClient;
		try {
			httpClient = new DefaultHttpClient();
			//取得HttpResponse
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			// Any non-200 status and any I/O error both return "", which the caller cannot tell
			// apart.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			strResult = EntityUtils.toString(httpResponse.getEntity());
			}
			// Closes the connection, read or not, with the client made for this call.
			httpClient.getConnectionManager().shutdown();

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return strResult;
	}

	/**
	 * Returns null when the text is not JSON or lacks a "translation" array, which includes the ""
	 * from a failed request; an empty array gives an empty list.
	 */
	public static List<String> parseJson(String strResult) {
		List<String> resultlist = new ArrayList<String>();
		try {
			JSONObject jtransresult = new JSONObject(strResult);
			JSONArray jTrans = jtransresult.getJSONArray("translation");
			int len = jTrans.length();
			for(int i = 0; i < len;++i){
				resultlist.add(jTrans.getString(i));
			}
			return  resultlist;
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
		}
		return null;
	}
}
