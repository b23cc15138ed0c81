package com.rennerel.instatag;

/**this interface will handle our activity.*/
public interface ActivityHandler {
    /**this method will prepare our views.*/
    void prePareViews();
    /**listeners are handle by this method.*/
    void setActionListner();
}
