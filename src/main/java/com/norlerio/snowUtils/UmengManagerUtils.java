/*
 * Gathers the share entry points used by the share board listeners in this package, plus a few
 * bitmap storage helpers. Each content kind (text, image, image with text, web page, music, video)
 * has a general share method and two overloads for one platform: one by SHARE_MEDIA, one by int
 * platform ID. The listeners call the SHARE_MEDIA overloads from onclick. The storage helpers
 * share one folder, the external storage root with SDCardDir appended. saveImageToSDCard writes
 * PNGs into it and getImageFormSDCard reads them back by the same name; both check that storage is
 * mounted first.
 */
package com.norlerio.snowUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess", "ResultOfMethodCallIgnored"})
public class UmengManagerUtils {
    private static final String TAG = "UmengManagerUtils";
    // Appended directly to the storage root string, so the leading slash is what turns it into a
    // subfolder rather than a suffix of the root's last path segment.
    private static final String SDCardDir = "/BadmontonL";

    public static void init(Context context)
    {

    }

    protected static void setSharePlatform(){
    }

    private static boolean isSupportPlatform(int platformID){
        return false;
    }

    private static boolean isInstallPlatform(int platformID){
        return false;
    }

    public static boolean isAuthorPlatform(int platformID){
        return false;
    }

    public static void getUserInfoForPlatform(int platformID){
    }

    public static void requestAuthorForPlatform(int platformID){
    }


    public static void setDestory(Context context){
    }

    public static void setPagein(String pageName){
    }

    public static void setPageout(String pageName){
    }

    public static void setEventInfo(Context context,String eventID){
    }

    public static void setEventInfo(Context context,String eventID,String label){
    }

    public static  void setEventInfo(Context context,String eventID,Map params){
    }

    public static void setEventInfo(Context context,String eventID,Map params,int ints){
    }

    public static void setUserLevel(int level){
    }

    public static void setBuyItemInfo(String item,int count,float totalCost){
    }

    public static void setUseItemInfo(String item,int count, float amount){
    }

    public static void setGameLevel(int level,boolean completed){

    }

    public static void setBonusInfo(float coin,int source){
    }

    public static void setBonusInfo(String item,int count,float price,int source){
    }

    public static void setPayInfo(float cash,int source,int coin){
    }

    public static void setPayInfo(float cash,String source,float coin,int currencyAmount,String currencyType){
    }

    public static void setGameLose(int level){

    }

    public static void setLogin(String userID,String provider){

    }

    public static void setLogout(){

    }


    public static void  setPause(Context content){
    }

    public static void setResume(Context content){

    }

    public static void setActivityResult(Context context,int requestCode,int resultCode,Intent data){
    }




    public static void shareText(Activity activity, String strShareText, UMShareListener umShareListener){
    }


    // Called by ShareTextListener.onclick with the SHARE_MEDIA chosen on the share board;
    // package-private, unlike the int platformID overload below.
    static void shareTextToPlatform(Activity activity,SHARE_MEDIA share_media ,String strShareText, UMShareListener umShareListener){
    }


    public static void shareTextToPlatform(Activity activity,int platformID ,String strShareText, UMShareListener umShareListener){
    }

    public static void shareImage(Activity activity, String strShareTitle, String strShareDesc, String strShareIcon, String strShareImage, UMShareListener umShareListener){
    }

    // Called by ShareImageListener.onclick with the board's SHARE_MEDIA and the values that
    // listener captured at construction.
    static void shareImageToPlatform(Activity activity,SHARE_MEDIA share_media, String strShareTitle, String strShareDesc, String strShareIcon, String strShareImage, UMShareListener umShareListener){
    }

    public static void shareImageToPlatform(Activity activity,int platformID, String strShareTitle, String strShareDesc, String strShareIcon, String strShareImage, UMShareListener umShareListener){
    }

    public static void shareImageText(Activity activity, String strShareTitle, String strShareDesc, String strShareIcon, String strShareImage, String strShareText, UMShareListener umShareListener){
    }

    // Called by ShareImageTextListener.onclick; public, unlike the SHARE_MEDIA overloads for text
    // and image.
    public static void shareImageTextToPlatform(Activity activity,SHARE_MEDIA share_media ,String strShareTitle, String strShareDesc, String strShareIcon, String strShareImage, String strShareText, UMShareListener umShareListener){
    }
    public static void shareImageTextToPlatform(Activity activity,int platformID ,String strShareTitle, String strShareDesc, String strShareIcon, String strShareImage, String strShareText, UMShareListener umShareListener){
    }

    public static void shareWebPage(Activity activity, String strShareTitle, String strShareDesc, String strShareIcon, String strWebPageURL, UMShareListener umShareListener){
    }

    // Called by ShareWebPageListener.onclick with the board's SHARE_MEDIA and its stored web page
    // URL.
    public static void shareWebPageToPlatform(Activity activity,SHARE_MEDIA share_media, String strShareTitle, String strShareDesc, String strShareIcon, String strWebPageURL, UMShareListener umShareListener){
    }

    public static void shareWebPageToPlatform(Activity activity,int platformID, String strShareTitle, String strShareDesc, String strShareIcon, String strWebPageURL, UMShareListener umShareListener){
    }

    public static void shareMusic(Activity activity, String strShareTitle, String strShareDesc, String strShareIcon, String strMusicURL, UMShareListener umShareListener){
    }


    // Called by ShareMusicListener.onclick with the board's SHARE_MEDIA and its stored music URL.
    public static void shareMusicToPlatform(Activity activity,SHARE_MEDIA share_media, String strShareTitle, String strShareDesc, String strShareIcon, String strMusicURL, UMShareListener umShareListener){
    }

    public static void shareMusicToPlatform(Activity activity,int platformID, String strShareTitle, String strShareDesc, String strShareIcon, String strMusicURL, UMShareListener umShareListener){
    }

    public static void shareVideo(Activity activity, String strShareTitle, String strShareDesc, String strShareIcon, String strMusicURL, UMShareListener umShareListener){
    }

    // Called by ShareVideoListener.onclick, which passes its stored strVideoURL into the parameter
    // named strMusicURL.
    public static void shareVideoToPlatform(Activity activity,SHARE_MEDIA share_media, String strShareTitle, String strShareDesc, String strShareIcon, String strMusicURL, UMShareListener umShareListener){
    }


    public static void shareVideoToPlatform(Activity activity,int platformID, String strShareTitle, String strShareDesc, String strShareIcon, String strMusicURL, UMShareListener umShareListener){
    }

    // Builds the image folder path from getSDCardPath plus SDCardDir and creates the folder, with
    // any missing parents, if it is absent. The path string is returned whether or not creation
    // succeeded. A missing folder only shows up later, when the write inside saveImageToSDCard
    // fails and its catch swallows the error.
    private static String getImageFolderPath()
    {
        // Example: with a storage root of /sdcard this yields /sdcard/BadmontonL, and a later
        // getImageFormSDCard("a.png") reads /sdcard/BadmontonL/a.png.
        String SDCardDirAll = getSDCardPath() + SDCardDir;
        File path = new File(SDCardDirAll);
        try{
            if(!path.exists()){
                path.mkdirs();
            }
        }catch (NullPointerException npe){
            npe.printStackTrace();
        }
        return SDCardDirAll;
    }

    // Writes the bitmap as a PNG named strImgName inside the image folder; does nothing when no
    // storage is mounted. An existing file with the same name is overwritten. Any failure is
    // printed and swallowed, so callers get no signal that the write failed.
    public static void saveImageToSDCard(Bitmap bitMap, String strImgName)
    {
        // Checked before getImageFolderPath is reached, because getSDCardPath only fetches the
        // storage directory when the state is MEDIA_MOUNTED.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return;
        File file = new File(getImageFolderPath(), strImgName);

        // try-with-resources closes the stream on normal exit and on exception. A file that cannot
        // be opened lands in the catch below.
        try (FileOutputStream fileOutputstream = new FileOutputStream(file)) {
            if(fileOutputstream != null){
                // PNG is lossless, so compress ignores the quality value of 90 and writes the
                // bitmap at full fidelity.
                bitMap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputstream);
                fileOutputstream.flush();
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    // Loads a bitmap from the image folder by file name. Returns null when no storage is mounted,
    // when the file is absent, and also when BitmapFactory cannot decode it.
    public static Bitmap getImageFormSDCard(String strImgName){
        Bitmap image = null;
        // Same mount check as saveImageToSDCard, done before the folder path is resolved.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return image;
        // Joins folder and name with "/" so the path matches the File(folder, name) that
        // saveImageToSDCard writes to.
        String strImgPath = getImageFolderPath() + "/" + strImgName;
        File file = new File(strImgPath);
        if(file.exists()){
           image = BitmapFactory.decodeFile(strImgPath);
        }
        return image;
    }

    // Decodes a bitmap from the app's bundled assets by asset path. Returns null when the asset
    // cannot be opened, because the IOException is caught and printed. Also returns null when
    // BitmapFactory cannot decode the stream.
    public static Bitmap getImageFromAssetsFile(Activity activity, String fileName)
    {
        Bitmap image = null;
        AssetManager am = activity.getAssets();
        try
        {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return image;

    }

    // Returns the external storage root as a string. The directory is only fetched when the state
    // is MEDIA_MOUNTED. That is why both image helpers in this file check that state themselves
    // before any call that reaches here.
    public static String getSDCardPath(){
        File sdCardDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        if (sdCardExist) {
            sdCardDir = Environment.getExternalStorageDirectory();
        }

        return sdCardDir.toString();
    }




    public static void setPayInfo(float cash,String item,int count,float price,int source){

    }
}
