/*
 * Bundles everything one network call needs into a single mutable object split into three parts.
 * ApiInfo holds the request description and the raw reply, with an optional file in
 * FileUploadInfo. DataInfo holds the cache slot and the parsed result, and ListenerInfo holds the
 * two callbacks. The constructors form a chain: each longer form calls a shorter one and then
 * fills its extra fields, so every form except the empty one ends in the nine-argument
 * constructor. The three parts are created with the sender and never replaced, so later steps
 * change them only through their setters.
 */
package com.renrito.network.api.data.info;

import android.content.Context;

import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.DataStorage;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

/**
 * One request of the ApiWizard layer: what to send (ApiInfo), where its result is kept (DataInfo)
 * and who hears about it (ListenerInfo). The Api classes fill it, ApiWizard.volleyRequest sends it,
 * and the same object carries the response back to the listeners.
 */
public class ApiSender {
    /**
     * context is the only top-level field that can be replaced; after the no-argument constructor
     * it stays null until setContext is called.
     */
    private Context context;
    /**
     * The parts are final and built here, so getApiInfo, getDataInfo and getListenerInfo never
     * return null and always hand back the same instances.
     */
    private final ApiInfo apiInfo = new ApiInfo();
    private final DataInfo dataInfo = new DataInfo();
    private final ListenerInfo listenerInfo = new ListenerInfo();

    /**
     * Leaves context null and the three parts empty; a caller using this form must fill everything
     * through the getters and setters.
     */
    public ApiSender() {
    }

    /**
     * Base of the constructor chain: it sets the request fields and both listeners but leaves
     * DataInfo and the file upload fields null or false.
     */
    public ApiSender(Context context, boolean urlEncoding, int method, String url, Map<String, String> params,
                     Map<String, String> customHeaders, int requestType, ApiWizard.IApiResponse apiResponse,
                     ApiWizard.INetworkResponse networkResponse) {
        this.context = context;
        apiInfo.urlEncoding = urlEncoding;
        apiInfo.method = method;
        apiInfo.url = url;
        apiInfo.params = params;
        apiInfo.customHeaders = customHeaders;
        apiInfo.requestType = requestType;
        listenerInfo.apiResponse = apiResponse;
        listenerInfo.networkResponse = networkResponse;
    }

    public ApiSender(Context context, boolean urlEncoding, int method, String url, Map<String, String> params,
                     int requestType, ApiWizard.IApiResponse apiResponse, ApiWizard.INetworkResponse networkResponse) {
        // Passes null for customHeaders, so a request built this way carries no custom header map.
        this(context, urlEncoding, method, url, params, null, requestType, apiResponse, networkResponse);
    }

    public ApiSender(Context context, boolean urlEncoding, int method, String url, Map<String, String> params,
                     String paramName, File file, int requestType, ApiWizard.IApiResponse apiResponse,
                     ApiWizard.INetworkResponse networkResponse) {
        // Goes through the base constructor with null headers, then records the file and the
        // multipart parameter name it is sent under.
        this(context, urlEncoding, method, url, params, null, requestType, apiResponse, networkResponse);
        apiInfo.fileUploadInfo.paramName = paramName;
        apiInfo.fileUploadInfo.file = file;
    }

    public ApiSender(Context context, boolean urlEncoding, int method, String url, Map<String, String> params,
                     Map<String, String> customHeaders, int requestType, String key, boolean reset, DataStorage dataStorage,
                     ApiWizard.IApiResponse apiResponse, ApiWizard.INetworkResponse networkResponse) {
        // Adds the cache key, reset flag and storage on top of the base request; onlyDeal stays
        // false and no file is set.
        this(context, urlEncoding, method, url, params, customHeaders, requestType, apiResponse, networkResponse);
        dataInfo.key = key;
        dataInfo.reset = reset;
        dataInfo.dataStorage = dataStorage;
    }

    public ApiSender(Context context, boolean urlEncoding, int method, String url, Map<String, String> params,
                     String paramName, File file, Map<String, String> customHeaders, int requestType,
                     ApiWizard.IApiResponse apiResponse, ApiWizard.INetworkResponse networkResponse) {
        // Same as the file form above but keeps the given headers; DataInfo stays empty.
        this(context, urlEncoding, method, url, params, customHeaders, requestType, apiResponse, networkResponse);
        apiInfo.fileUploadInfo.paramName = paramName;
        apiInfo.fileUploadInfo.file = file;
    }

    public ApiSender(Context context, boolean urlEncoding, int method, String url, Map<String, String> params,
                     Map<String, String> customHeaders, int requestType, String key, boolean reset, DataStorage dataStorage,
                     boolean onlyDeal, ApiWizard.IApiResponse apiResponse, ApiWizard.INetworkResponse networkResponse) {
        // Chains through the storage form to the base constructor, then sets onlyDeal; this is the
        // only constructor that sets it.
        this(context, urlEncoding, method, url, params, customHeaders, requestType, key, reset, dataStorage,
                apiResponse, networkResponse);
        dataInfo.onlyDeal = onlyDeal;
    }

    public ApiSender(Context context, boolean urlEncoding, int method, String url, Map<String, String> params,
                     String paramName, File file, Map<String, String> customHeaders, int requestType, String key,
                     boolean reset, DataStorage dataStorage, ApiWizard.IApiResponse apiResponse,
                     ApiWizard.INetworkResponse networkResponse) {
        // Follows the same chain as the storage form and then records the file, so onlyDeal stays
        // false here.
        this(context, urlEncoding, method, url, params, customHeaders, requestType, key, reset, dataStorage,
                apiResponse, networkResponse);
        apiInfo.fileUploadInfo.paramName = paramName;
        apiInfo.fileUploadInfo.file = file;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ApiInfo getApiInfo() {
        return apiInfo;
    }

    public DataInfo getDataInfo() {
        return dataInfo;
    }

    public ListenerInfo getListenerInfo() {
        return listenerInfo;
    }

    /** The request and, once answered, its raw response and status. */
    public static class ApiInfo {
        private int method;
        private String url;
        private Map<String, String> params;
        private Map<String, String> customHeaders;
        private boolean urlEncoding;
        private int requestType;
        /**
         * methodForHeader, jsonObject, timeout, timeoutRetryCount and errorDataParsing are set by
         * no constructor; they start null, zero or false until their setters are called.
         */
        private String methodForHeader;
        private JSONObject jsonObject;
        /**
         * fileUploadInfo is never null; for a request built without a file, both its paramName and
         * file are null.
         */
        private final FileUploadInfo fileUploadInfo = new FileUploadInfo();
        private int timeout;
        private int timeoutRetryCount;
        private boolean errorDataParsing;
        private CancelHolder networkRequest;
        /**
         * No constructor sets these four reply fields, so before a reply arrives response and the
         * messages are null and status is 0.
         */
        private String response;
        private int status;
        private String message;
        private String errorMessage;

        public int getMethod() { return method; }
        public void setMethod(int method) { this.method = method; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public Map<String, String> getParams() { return params; }
        public void setParams(Map<String, String> params) { this.params = params; }
        public Map<String, String> getCustomHeaders() { return customHeaders; }
        public void setCustomHeaders(Map<String, String> customHeaders) { this.customHeaders = customHeaders; }
        public boolean isUrlEncoding() { return urlEncoding; }
        public void setUrlEncoding(boolean urlEncoding) { this.urlEncoding = urlEncoding; }
        public int getRequestType() { return requestType; }
        public void setRequestType(int requestType) { this.requestType = requestType; }
        public String getMethodForHeader() { return methodForHeader; }
        public void setMethodForHeader(String methodForHeader) { this.methodForHeader = methodForHeader; }
        public JSONObject getJsonObject() { return jsonObject; }
        public void setJsonObject(JSONObject jsonObject) { this.jsonObject = jsonObject; }
        /**
         * fileUploadInfo has no setter; callers change the file by calling the setters on the
         * object returned here.
         */
        public FileUploadInfo getFileUploadInfo() { return fileUploadInfo; }
        public int getTimeout() { return timeout; }
        public void setTimeout(int timeout) { this.timeout = timeout; }
        public int getTimeoutRetryCount() { return timeoutRetryCount; }
        public void setTimeoutRetryCount(int timeoutRetryCount) { this.timeoutRetryCount = timeoutRetryCount; }
        public boolean isErrorDataParsing() { return errorDataParsing; }
        public void setErrorDataParsing(boolean errorDataParsing) { this.errorDataParsing = errorDataParsing; }
        public CancelHolder getNetworkRequest() { return networkRequest; }
        public void setNetworkRequest(CancelHolder networkRequest) { this.networkRequest = networkRequest; }
        public String getResponse() { return response; }
        public void setResponse(String response) { this.response = response; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        public String getErrorMessage() { return errorMessage; }
        public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    }

    /** A file sent as one multipart part under paramName. */
    public static class FileUploadInfo {
        private String paramName;
        private File file;

        public String getParamName() { return paramName; }
        public void setParamName(String paramName) { this.paramName = paramName; }
        public File getFile() { return file; }
        public void setFile(File file) { this.file = file; }
    }

    /** The parsed result and the storage it is cached in under key. */
    public static class DataInfo {
        /**
         * key, reset and dataStorage are set only by the constructors that take a DataStorage;
         * otherwise they stay null, false and null.
         */
        private String key;
        private boolean reset;
        private boolean onlyDeal;
        private DataStorage dataStorage;
        /**
         * data is typed Object and no constructor sets it, so it is null until setData is called,
         * and a reader must cast it to the type the parser stored.
         */
        private Object data;

        public String getKey() { return key; }
        public void setKey(String key) { this.key = key; }
        public boolean isReset() { return reset; }
        public void setReset(boolean reset) { this.reset = reset; }
        public boolean isOnlyDeal() { return onlyDeal; }
        public void setOnlyDeal(boolean onlyDeal) { this.onlyDeal = onlyDeal; }
        public DataStorage getDataStorage() { return dataStorage; }
        public void setDataStorage(DataStorage dataStorage) { this.dataStorage = dataStorage; }
        public Object getData() { return data; }
        public void setData(Object data) { this.data = data; }
    }

    /**
     * networkResponse hears the raw result (the Api class, which parses it); apiResponse hears the
     * parsed one (the screen). The callers spell the latter both apiResponse and apiResponce.
     */
    public static class ListenerInfo {
        /**
         * Both listeners are copied straight from the constructor arguments; this class does not
         * check them, so either may be null.
         */
        private ApiWizard.IApiResponse apiResponse;
        private ApiWizard.INetworkResponse networkResponse;

        public ApiWizard.IApiResponse getApiResponse() { return apiResponse; }
        public void setApiResponse(ApiWizard.IApiResponse apiResponse) { this.apiResponse = apiResponse; }
        /**
         * The misspelled pair reads and writes the same apiResponse field as the correctly spelled
         * pair, so a change through one name is seen through the other.
         */
        public ApiWizard.IApiResponse getApiResponce() { return apiResponse; }
        public void setApiResponce(ApiWizard.IApiResponse apiResponse) { this.apiResponse = apiResponse; }
        public ApiWizard.INetworkResponse getNetworkResponse() { return networkResponse; }
        public void setNetworkResponse(ApiWizard.INetworkResponse networkResponse) { this.networkResponse = networkResponse; }
    }
}
