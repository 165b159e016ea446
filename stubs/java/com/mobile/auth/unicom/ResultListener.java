/* Stand-in for China Unicom's auth SDK ResultListener: the carrier's answer, as JSON. */
package com.mobile.auth.unicom;

public interface ResultListener {

    void onResult(String json);
}
