package com.seldalia.potatoplaycocossdk.Interface;

/**
 * RequestService.unionUser always calls this on the UI thread.
 */
public interface RequestServiceResponse {
    /**
     * success is false when the server could not be reached; response then holds the error.
     */
    void onResponse(Boolean success, String response);
}
