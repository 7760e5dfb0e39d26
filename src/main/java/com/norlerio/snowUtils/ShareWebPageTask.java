/*
 * Holds the share parameters for a web page and, when run, hands them to
 * UmengManagerUtils.shareWebPage together with a new share listener. run passes the static
 * GplusActivity.instance, not the stored activity field.
 */
package com.norlerio.snowUtils;

class ShareWebPageTask implements Runnable {

    final GplusActivity activity;
    final String strShareTitle;
    final String strShareDesc;
    final String strShareIcon;
    final String strWebPageURL;

    ShareWebPageTask(GplusActivity activity,String strShareTitle,String strShareDesc,String strShareIcon,String strWebPageURL) {
        this.activity = activity;
        this.strShareTitle = strShareTitle;
        this.strShareDesc = strShareDesc;
        this.strShareIcon = strShareIcon;
        this.strWebPageURL = strWebPageURL;
    }
    @Override
    public void run() {
        UmengManagerUtils.shareWebPage(GplusActivity.instance,strShareTitle,strShareDesc
                ,strShareIcon,strWebPageURL,GplusActivity.getShareListener());
    }
}
