/*
 * Sets Glide's caches, decode format and network stack through the GlideModule hooks. applyOptions
 * sets a 500 MB internal disk cache, a 100 MB memory cache, a 200 MB bitmap pool and RGB_565
 * decoding. registerComponents sends GlideUrl loads through an OkHttp client that carries
 * RequestInterceptor.
 */
package com.mm.michat.common.base;

import android.content.Context;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import unnamed.RequestInterceptor;

public class MichatGlideModule implements GlideModule {

    /**
     * 1024 * 1024 * 500 is 524,288,000 bytes. The value is read only when applyOptions runs.
     */
    public static  int diskCacheSize = 1024 * 1024 *500;


    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache( new InternalCacheDiskCacheFactory(context,diskCacheSize));
        builder.setMemoryCache( new LruResourceCache(1024 * 1024 * 100));
        builder.setBitmapPool( new LruBitmapPool(1024 * 1024 * 200));
        // RGB_565 takes 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha; being a
        // preference, Glide may still decode with alpha where the image needs it.
        builder.setDecodeFormat( DecodeFormat.PREFER_RGB_565);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Image requests for GlideUrl go through this OkHttp client with RequestInterceptor added.
        builder.addInterceptor(new RequestInterceptor());
        glide.register(GlideUrl.class, InputStream.class,new OkHttpUrlLoader.Factory(builder.build()));
    }

}
