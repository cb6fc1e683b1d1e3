/*
 * Static helpers that send HTTP GET, POST or PUT requests with form, JSON or multipart bodies and
 * hand back the response as a string, plus helpers that turn JSON text into HashMaps. Each request
 * method builds a new Apache HttpClient from the two static timeout fields, so those fields are
 * the only state the methods share. Most request methods catch every exception and return the text
 * {"myerror":"Exception"} instead of throwing. Callers usually pass that string, or a real
 * response body, on to GetList, GetJSONObjectHashMap or getHashMap.
 */
package com.drasaza.teams360.net;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class JsonParseToString {
	
	/**
	 * Connection timeout in milliseconds. It is read each time a request method builds its client,
	 * so changing it affects only later calls; getStingWebServicePostForm3 and
	 * getStingWebServicePostForm2 do not use it.
	 */
	public static int timeoutConnection = 15000;  
	/**
	 * Socket read timeout in milliseconds, used in the same way as timeoutConnection.
	 */
	public static int timeoutSocket = 10000;
	
	/**
	 * method-POST:将HashMap参数写入到string中,用获取json夹式访问web service
	 * @param url
	 * @param hasmapMap
	 * @return
	 */
	public static String getStingWebServicePost(String url,HashMap<String, String> hasmapMap)
	{
		// Every call creates its own parameters and client, so no connection or cookie state
		// carries over between calls.
		HttpParams httpparams = new BasicHttpParams(); 		 
		HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);  		 
		HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
		DefaultHttpClient httpclient = new DefaultHttpClient(httpparams);
	    String strResult = null;
	    HttpPost httpRequest = new HttpPost(url);   // 创建HttpPost对象   
	    List <NameValuePair> params = new ArrayList <NameValuePair>();  
		Iterator<?> its;
		// A null map is allowed and yields an empty form body rather than an error.
		if ( hasmapMap != null )
		{
			its=hasmapMap.entrySet().iterator();			
	        while(its.hasNext()){
	            // Entries are cast back to String. Each map entry becomes one form field, sent in
	            // HashMap iteration order.
	            Map.Entry entry=(Map.Entry)its.next();  
	            String sztKey=(String) entry.getKey();
	            String sztValue=(String) entry.getValue();
	            params.add(new BasicNameValuePair(sztKey, sztValue));
	        } 
		}
	    try
		{  
	    	    httpRequest.setHeader("Accept", "application/json");
	    	    httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
                httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));  
                System.out.println("http request header="+httpRequest.getAllHeaders().toString());  
                System.out.println("http request params="+httpRequest.getURI().toString());  
                // 取得HttpResponse   
                HttpResponse httpResponse = httpclient.execute(httpRequest);       
                               
                // The body is read whatever the status code is, so an error page from the server
                // is returned as if it were a normal result.
                strResult = EntityUtils.toString(httpResponse.getEntity(),HTTP.UTF_8);  
	    } catch (ConnectTimeoutException e){
	    	e.printStackTrace();
	    	// Both catch branches produce the same {"myerror":"Exception"} text, so callers cannot
	    	// tell a connect timeout from any other failure.
	    	strResult = "{\"myerror\":" +"\""+"Exception"+"\"" + "}";
	    } catch (Exception e) {  
	    	e.printStackTrace();
	        strResult = "{\"myerror\":" +"\""+"Exception"+"\"" + "}";
	    }  	    
	    System.out.println("JsonParseToString,strResult="+strResult);
	    // The parameter list is local, so clearing it only drops references before returning.
	    params.clear();
		return strResult;
	}

	/**
	 * webService使用post进行访问的方法
	 * @param url
	 * @param key
	 * @param value
	 * @return
	 */
	public static String getStingWebServicePost(String url,
			String key,String value)
	{
		HttpParams httpparams = new BasicHttpParams(); 		 
		HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);  		 
		HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
		DefaultHttpClient httpclient = new DefaultHttpClient(httpparams);
	    // Starts as an empty string, and no error text is set in the catch blocks, so any failure
	    // returns "" rather than the myerror JSON used by the other methods.
	    String strResult = "";
	    HttpPost httpRequest = new HttpPost(url);   //创建HttpPost对象   
	    List <NameValuePair> params = new ArrayList <NameValuePair>();  	  
	    
	    // Sends exactly one form field built from key and value.
	    params.add(new BasicNameValuePair(key, value));
	    
	    try
		{           
	    	Utils.logDebug("*********post value="+value);
	           //设置后台接收或者服务器接收的编码格式
                httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));  
                System.out.println("http request header="+httpRequest.getAllHeaders().toString());  
                System.out.println("http request params="+httpRequest.getURI().toString());  
                // 取得HttpResponse   
                HttpResponse httpResponse = httpclient.execute(httpRequest);   
                               
                strResult = EntityUtils.toString(httpResponse.getEntity(),HTTP.UTF_8);  
                // The status check only adds a log line. The body read just above is returned for
                // any status.
                if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
                {
                	Utils.logDebug("*********state code="+HttpStatus.SC_OK);
                }      
	    } catch (ConnectTimeoutException e){
	    	e.printStackTrace();
	    	Utils.logDebug("*********ConnectTimeoutException="+e.getMessage());
	    } catch (Exception e) {  
	    	e.printStackTrace();
	    	Utils.logDebug("*********ConnectTimeoutException="+e.getMessage());
	    }  	    
	    Utils.logDebug("*********ConnectTimeoutException="+strResult);
	    params.clear();
		return strResult;
	}
	
	
	/**
	 * Returns the live response content stream only on HTTP 200. It returns null on any other
	 * status or on an exception, so callers must null-check it, and closing the stream is left to
	 * them.
	 */
	public static InputStream getInputStreamWebServiceGet(String url){
		HttpParams httpparams = new BasicHttpParams(); 		 
		HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);  		 
		HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
		DefaultHttpClient httpclient = new DefaultHttpClient(httpparams);
		InputStream inputStream = null;
		HttpGet httpRequest = new HttpGet(url);
		try{
    	    httpRequest.setHeader("Accept", "application/json");
    	    httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
                System.out.println("http request header="+httpRequest.getAllHeaders().toString());  
                System.out.println("http request params="+httpRequest.getURI().toString());  
                // 取得HttpResponse   
                HttpResponse httpResponse = httpclient.execute(httpRequest);   
                             
                if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
                {  
                	inputStream = httpResponse.getEntity().getContent();
                }  
		    } catch (ConnectTimeoutException e) {
		    	e.printStackTrace();
		    } catch (Exception e) {  
		    	e.printStackTrace();
		    }  	    

		return inputStream;
	}
	
	/**
	 * Sends a GET with no Accept or Content-Type header and returns nothing to the caller.
	 * Exceptions are only printed.
	 */
	public static void getPicuteWebServiceGet(String url){
		HttpParams httpparams = new BasicHttpParams(); 		 
		HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);  		 
		HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
		DefaultHttpClient httpclient = new DefaultHttpClient(httpparams);
		InputStream inputStream = null;
		HttpGet httpRequest = new HttpGet(url);
		try{
                System.out.println("http request header="+httpRequest.getAllHeaders().toString());  
                System.out.println("http request params="+httpRequest.getURI().toString());  
                // 取得HttpResponse   
                HttpResponse httpResponse = httpclient.execute(httpRequest);   
                if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
                {  
                	inputStream = httpResponse.getEntity().getContent();
                }  
		    } catch (ConnectTimeoutException e) {
		    	e.printStackTrace();
		    } catch (Exception e) {  
		    	e.printStackTrace();
		    }  	

	}
	
	public static String getStingWebServiceGet(String url)
	{
		HttpParams httpparams = new BasicHttpParams(); 		 
		HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);  		 
		HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
		DefaultHttpClient httpclient = new DefaultHttpClient(httpparams);
	    String strResult = null;
	    // Only spaces are escaped, e.g. "a b" becomes "a%20b". This line and the HttpGet
	    // constructor run before the try, so a null url or a URI the constructor rejects throws to
	    // the caller instead of returning the myerror text.
	    url = url.replaceAll(" ", "%20");
	    HttpGet httpRequest = new HttpGet(url);   // 创建HttpGet对象    
	    try
		{  
	    	System.out.println("***url="+url);
	    	    httpRequest.setHeader("Accept", "application/json");
	    	    httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
	    	    System.out.println("http request header="+httpRequest.getAllHeaders().toString());  
                System.out.println("http request params="+httpRequest.getURI().toString());  
                // 取得HttpResponse   
                HttpResponse httpResponse = httpclient.execute(httpRequest);    
                // HttpStatus.SC_OK表示连接成功
                if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
                {               
                	// Both branches read the body the same way, so a non-200 response body is
                	// returned unchanged.
                	strResult = EntityUtils.toString(httpResponse.getEntity(),HTTP.UTF_8);                          
                }      
                else
                {  
                	strResult = EntityUtils.toString(httpResponse.getEntity(),HTTP.UTF_8);
                }  
	    }catch (ConnectTimeoutException e) {
	    	e.printStackTrace();
	    	strResult = "{\"myerror\":" +"\""+"Exception"+"\"" + "}";  
	    } catch (Exception e) {  
	    	e.printStackTrace();
	    	strResult = "{\"myerror\":" +"\""+"Exception"+"\"" + "}";  
	    }  	    
		return strResult;
	}
	
	/**
	 * Sends the object's JSON text as the body with a JSON content type. A null jsonObject fails
	 * inside the try and returns the myerror text.
	 */
	public static String getStingWebServicePostJson(String url,JSONObject jsonObject)
	{
		HttpParams httpparams = new BasicHttpParams(); 		 
		HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);  		 
		HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
		DefaultHttpClient httpclient = new DefaultHttpClient(httpparams);
	    String strResult = null;
	    HttpPost httpRequest = new HttpPost(url);   // 创建HttpPost对象    
	    try
		{  
		    	
	    	    httpRequest.setHeader("Accept", "application/json");
	    	    httpRequest.setHeader("Content-Type", "application/json");
	            System.out.println("****json to str="+jsonObject.toString());
	            httpRequest.setEntity(new StringEntity(jsonObject.toString(),"UTF-8"));  
	    	    System.out.println("http request header="+httpRequest.getAllHeaders().toString());  
                System.out.println("http request params="+httpRequest.getURI().toString());  
                HttpResponse httpResponse = httpclient.execute(httpRequest);   
                               
            	strResult = EntityUtils.toString(httpResponse.getEntity(),HTTP.UTF_8);  
	    } catch (ConnectTimeoutException e) {
	    	e.printStackTrace();
	    	strResult = "{\"myerror\":" +"\""+"Exception"+"\"" + "}";
	    }catch (Exception e) {  
	    	e.printStackTrace();
	    	strResult = "{\"myerror\":" +"\""+"Exception"+"\"" + "}";
	    }  	    
		System.out.println("JsonParseToString,strResult="+strResult);
		return strResult;
	}
	
	/**
	 * PUT with a JSON text body that the caller has already serialized.
	 */
	public static String getStingWebServicePostJsonPut(String url,String jsonObject)
	{
		HttpParams httpparams = new BasicHttpParams(); 		 
		HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);  		 
		HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
		DefaultHttpClient httpclient = new DefaultHttpClient(httpparams);
	    String strResult = null;
	    HttpPut httpRequest = new HttpPut(url);   // 创建HttpPut对象    
	    try
		{  
		    	httpRequest.addHeader("Content-Type","application/json");
		    	httpRequest.addHeader("Accept", "application/json");
	            System.out.println("****json to str="+jsonObject);
	            httpRequest.setEntity(new StringEntity(jsonObject,"UTF-8"));  
	    	    System.out.println("http request header="+httpRequest.getAllHeaders().toString());  
                System.out.println("http request params="+httpRequest.getURI().toString());  
                HttpResponse httpResponse = httpclient.execute(httpRequest);   
                int status = httpResponse.getStatusLine().getStatusCode();
                System.out.println("*********status code="+status);
                // A 204 response has no body to read, so the status itself is returned as the
                // string "204". Any other status returns the body text.
                if (HttpStatus.SC_NO_CONTENT == status) {
                	strResult =  status+"";
                }else{
                	strResult = EntityUtils.toString(httpResponse.getEntity(),HTTP.UTF_8);  
                }
            	
	    } catch (ConnectTimeoutException e) {
	    	e.printStackTrace();
	    	strResult = "{\"myerror\":" +"\""+"Exception"+"\"" + "}";
	    }catch (Exception e) {  
	    	e.printStackTrace();
	    	strResult = "{\"myerror\":" +"\""+"Exception"+"\"" + "}";
	    }  	    
		System.out.println("JsonParseToString,strResult="+strResult);
		return strResult;
	}
	
	/**
	 * method-POST:将HashMap参数写入到string中,用获取夹式访问web service
	 * @param url
	 * @param hasmapMap
	 * @return
	 */
	public static String getStingWebService(String url,HashMap<String, String> hasmapMap)
	{
		HttpParams httpparams = new BasicHttpParams(); 		 
		HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);  		 
		HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
		HttpClient httpclient = new DefaultHttpClient(httpparams);
	    String strResult = null;
	    HttpPost httpRequest = new HttpPost(url);   // 创建HttpPost对象   
	    List <NameValuePair> params = new ArrayList <NameValuePair>();  
		Iterator<?> its;
		if ( hasmapMap != null )
		{
			its=hasmapMap.entrySet().iterator();			
	        while(its.hasNext()){
	            Map.Entry entry=(Map.Entry)its.next();  
	            String sztKey=(String) entry.getKey();
	            String sztValue=(String) entry.getValue();
	            params.add(new BasicNameValuePair(sztKey, sztValue));
	        } 
		}
	    try
		{           	  
                httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));  
                System.out.println("http request header="+httpRequest.getAllHeaders().toString());  
                System.out.println("http request params="+httpRequest.getURI().toString());  
                // 取得HttpResponse   
                HttpResponse httpResponse = httpclient.execute(httpRequest);       
                // HttpStatus.SC_OK表示连接成功
                if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
                {  
                    //取出应答字符串   
                	strResult = EntityUtils.toString(httpResponse.getEntity(),HTTP.UTF_8);               	
                }      
                else
                {  
                	// The status code is embedded in the error text, e.g. a 404 response gives
                	// {"myerror":"404"}, while exceptions still give {"myerror":"Exception"}.
                	strResult = "{\"myerror\":" +"\""+httpResponse.getStatusLine().getStatusCode()+"\"" + "}";
                }  
	    } catch (ConnectTimeoutException e) {
	    	e.printStackTrace();
	    	strResult = "{\"myerror\":" +"\""+"Exception"+"\"" + "}";  
		} catch (Exception e) {  
			e.printStackTrace();
	    	strResult = "{\"myerror\":" +"\""+"Exception"+"\"" + "}";  
		}  
		System.out.println("JsonParseToString,strResult="+strResult);
	    params.clear();						
		return strResult;
	}
	
	/**
	 * method-post-form表单将HashMap参数写入到string中,用获取夹式访问web service
	 * @param url
	 * @param hasmapMap
	 * @return
	 */
	public static String getStingWebServicePostForm(String url,HashMap<String, byte[]> hasmapMap)
	{
		HttpParams httpparams = new BasicHttpParams(); 		 
		HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);  		 
		HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
		DefaultHttpClient httpclient = new DefaultHttpClient(httpparams);
	    String strResult = null;
	    HttpPost httpRequest = new HttpPost(url);//创建HttpPost对象,发送到从URL中去
	    List <NameValuePair> params = new ArrayList <NameValuePair>();  
		Iterator<?> its;
		if ( hasmapMap != null )
		{
			its=hasmapMap.entrySet().iterator();			
	        while(its.hasNext()){
	            Map.Entry entry=(Map.Entry)its.next();  
	            String sztKey=(String) entry.getKey();
	            // The bytes are decoded with the platform default charset and then re-encoded as
	            // UTF-8 by the form entity. This runs outside the try, so a null value throws to
	            // the caller.
	            String sztValue=new String((byte[]) entry.getValue());
	            params.add(new BasicNameValuePair(sztKey, sztValue));
	        } 
		}
	    try
		{  
	    	    httpRequest.setHeader("Accept", "application/json");
	    	    httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
                httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));  
                System.out.println("http request header="+httpRequest.getAllHeaders().toString());  
                System.out.println("http request params="+httpRequest.getURI().toString());  
                // 取得HttpResponse   
                HttpResponse httpResponse = httpclient.execute(httpRequest);       
                               
                strResult = EntityUtils.toString(httpResponse.getEntity(),HTTP.UTF_8);  
	    } catch (ConnectTimeoutException e) {
	    	e.printStackTrace();
	        strResult = "{\"myerror\":" +"\""+"Exception"+"\"" + "}";
	    } catch (Exception e) {  
	    	e.printStackTrace();
	    	strResult = "{\"myerror\":" +"\""+"Exception"+"\"" + "}";  
	    }  	    
	    System.out.println("JsonParseToString,strResult="+strResult);
	    params.clear();
		return strResult;
	}

	/**
	 * Builds a multipart POST by hand on an HttpURLConnection. The static timeouts are not applied
	 * to this connection, and the client created below is not used for the request. Any failure,
	 * including a missing "image" entry or a status of 400 or above (which makes getInputStream
	 * throw), returns "".
	 */
	public static String getStingWebServicePostForm2(String strUrl,HashMap<String, byte[]> hasmapMap){
		HttpParams httpparams = new BasicHttpParams(); 		 
		HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);  		 
		HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
		DefaultHttpClient httpclient = new DefaultHttpClient(httpparams);
	    String strResult = "";
	    HttpPost httpRequest = new HttpPost(strUrl);//创建HttpPost对象,发送到从URL中去
	    final String end = "\r\n";
		final String twoHyphens = "--";
		// The boundary must match the one declared in the Content-Type header and the delimiters
		// written below, or the server cannot split the parts.
		final String boundary = "******";
	    try{
	    	String srcPath = "image";
	    	URL url =new URL(strUrl);
		    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
		    httpURLConnection.setDoInput(true);//设置输入，从上次链接读入数据
		    httpURLConnection.setDoOutput(true);//设置输出，向服务器写入数据
		    httpURLConnection.setUseCaches(false);//post不能使用缓存
		    httpURLConnection.setRequestMethod("POST");//设置传送方式为post
		    httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
		    httpURLConnection.setRequestProperty("Charset", "UTF-8");
		    httpURLConnection.setRequestProperty("Content-Type",
		    										"multipart/form-data;boundary="+boundary);
		    DataOutputStream dos = new DataOutputStream(httpURLConnection.getOutputStream());   
		    // The body is written as: --******, the part header naming field file and filename
		    // image, a blank line, the raw image bytes, then the closing --******-- line. Each
		    // line ends with CRLF.
		    dos.writeBytes(twoHyphens + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; " + "name=\"file\"; filename=\""
			                      + srcPath + "\"" + end);
			dos.writeBytes(end);
			dos.write(hasmapMap.get("image"));
			dos.writeBytes(end);
			dos.writeBytes(twoHyphens + boundary + twoHyphens + end);//可以整行写入字符串
			
			dos.flush();
			
			// Reading the response triggers the request to complete.
			InputStream is = httpURLConnection.getInputStream();
			InputStreamReader isr  = new InputStreamReader(is,"utf-8");
			BufferedReader br = new BufferedReader(isr);
			// Only the first line of the response is returned, so a multi-line body is cut off
			// after its first line.
			strResult = br.readLine();
			dos.close();
			is.close();
			
										                      
		    }catch(Exception e){
	    	e.printStackTrace();
	    }
		return strResult;
	}
	
	/**
	 * Multipart POST through HttpClient, with its own fixed timeouts of 60 s to connect and 30 s
	 * to read instead of the static fields.
	 */
	public static String getStingWebServicePostForm3(String url,HashMap<String, byte[]> hasmapMap)
	{
		HttpParams httpparams = new BasicHttpParams(); 		 
		HttpConnectionParams.setConnectionTimeout(httpparams, 60000);  		 
		HttpConnectionParams.setSoTimeout(httpparams, 30000);
		DefaultHttpClient httpclient = new DefaultHttpClient(httpparams);
	    String strResult = null;
	    HttpPost httpRequest = new HttpPost(url);//创建HttpPost对象,发送到从URL中去
	    MultipartEntity entity = new MultipartEntity();
	    // The caller's "image" bytes are sent as the "image" part. A map without that entry throws
	    // here, to the caller.
	    ByteArrayBody bin = new ByteArrayBody(hasmapMap.get("image"),"image/png","image");
	    entity.addPart("image", bin);
	    try
		{  
	    	    httpRequest.setHeader("Accept", "application/json");
	    	    // The entity's Content-Type carries the generated multipart boundary, which the
	    	    // server needs in order to parse the body.
	    	    httpRequest.setHeader(entity.getContentType());
                httpRequest.setEntity(entity);
                System.out.println("http request header="+httpRequest.getAllHeaders().toString());  
                System.out.println("http request params="+httpRequest.getURI().toString());  
                // 取得HttpResponse   
                HttpResponse httpResponse = httpclient.execute(httpRequest);       
                               
                strResult = EntityUtils.toString(httpResponse.getEntity(),HTTP.UTF_8);  
	    } catch (ConnectTimeoutException e) {
	    	e.printStackTrace();
	        strResult = "{\"myerror\":" +"\""+"Exception"+"\"" + "}";
	    } catch (Exception e) {  
	    	e.printStackTrace();
	    	strResult = "{\"myerror\":" +"\""+"Exception"+"\"" + "}";  
	    }  	    
	    System.out.println("*********JsonParseToString,strResult="+strResult);
		return strResult;
	}
	
	/**
	 * 将JSON数组字符串解析为HashMap列表
	 * @param str
	 * @return
	 */
	public static List<HashMap<String,String>> GetList(String str){
		// Parses a JSON array of objects into one map per element. Invalid input is caught, and
		// whatever was collected so far is returned, which is an empty list when the text is not
		// an array.
		List<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
		try{
			System.out.println("str="+str);
			JSONArray jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each element is turned back into text and reparsed as an object. An element that
				// is not an object gets an empty map from GetJSONObjectHashMap, so the list keeps
				// one entry per element.
				list.add(GetJSONObjectHashMap(jsonArray.get(i).toString()));
			}
		}catch(JSONException e){
			e.printStackTrace();
			System.out.println("GetList,exception:"+e.toString());
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("GetList,exception:"+e.toString());
		}
		return list;
	}
	/*
	 * 将HashMap中的键值对拼接为key=value字符串
	 */
	public static String getError(HashMap<String,String> hashMap)
	{
		StringBuffer sbuff = new StringBuffer();
		Iterator<?> its;   			
		its=hashMap.entrySet().iterator();
        while(its.hasNext()){
            Map.Entry entry=(Map.Entry)its.next();  
            String sztKey=(String) entry.getKey();
            sbuff.append(sztKey);
            sbuff.append("=");
            String sztValue=(String) entry.getValue();
            sbuff.append(sztValue);
        } 
        String str = sbuff.toString();
        System.out.println("JsonParseToString,str=="+str);
        return str;
	}
	/**
	 * Copies every key of a JSON object into a map as text. If parsing fails, the entries already
	 * added are kept and the map is returned, so invalid input yields an empty map rather than
	 * null.
	 */
	public static HashMap<String,String> GetJSONObjectHashMap(String str)
	{
		HashMap<String,String> hashMap = new HashMap<String,String>();
		try
		{
			JSONObject jo = new JSONObject(str);   
			for(Iterator<?> it = jo.keys(); it.hasNext();)   
			{   
				String key = it.next().toString();  
				String value = jo.getString(key);   
				hashMap.put(key, value);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Returns the array stored under ListName, or null when the text is not a JSON object, the key
	 * is absent, or its value is not an array. The loop only logs each element.
	 */
	public static JSONArray GetJSONObjectArrayList(String str,String ListName)
	{
		try
		{
			JSONObject jo = new JSONObject(str); 
			JSONArray  ja = jo.getJSONArray(ListName);
			String temp;
			for(int i = 0; i < ja.length();i ++)
			{
				temp = ja.getString(i);
				System.out.println("success>>" + temp);
			}
			return ja;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 遍历哈希表中的键值对,key与value一一对应
	 * @param hashMap--json数据转换得到的哈希表容器
	 * 
	 */
	public static void showJSONObjectHashMap(HashMap<String,String> hashMap)
	{
		Iterator<?> its;   			
		its=hashMap.entrySet().iterator();
        while(its.hasNext()){
            Map.Entry entry=(Map.Entry)its.next();  
            String sztKey=(String) entry.getKey();
            String sztValue=(String) entry.getValue();
        } 
	}
	/**
	 * 转换为HashMap
	 * @param str
	 * @return
	 */
	public static HashMap getHashMap(String str)
	{
		HashMap<String,String> hashMap = new HashMap<String,String>();
		try
		{
			JSONObject jo = new JSONObject(str);
			String key;
			String value;
			for(Iterator<?> it = jo.keys(); it.hasNext();)   
			{   
			    key = it.next().toString();  
			    value = jo.getString(key);   
			    hashMap.put(key,value);	
			    System.out.println("JsonParseToString,key="+key);		
			    System.out.println("JsonParseToString,value="+value);
			}					
			return hashMap;	
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Reached only after an exception. It returns the same map, holding any pairs added before
		// the failure.
		return hashMap;
	}
}
