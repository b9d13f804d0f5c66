package com.mm.michat.common.base;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import unnamed.BitmapPool;
import unnamed.DiskCacheFactory;
import unnamed.GlideBuilder;
import unnamed.GlideModule;
import unnamed.ImageLoader;
import unnamed.ImageUrl;
import unnamed.MemoryCache;
import unnamed.OkHttpModelLoader;
import unnamed.RequestInterceptor;

public class MichatGlideModule implements GlideModule {

    /**
     * 500 MB disk cache: 1024 * 1024 * 500 = 524,288,000 bytes, within int range.
     */
    public static  int diskCacheSize = 1024 * 1024 *500;


    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache( new DiskCacheFactory(context,diskCacheSize));
        // Memory cache of 100 MB and bitmap pool of 200 MB.
        builder.setMemoryCache( new MemoryCache(1024 * 1024 * 100));
        builder.setBitmapPool( new BitmapPool(1024 * 1024 * 200));
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
        builder.setDecodeFormat( DecodeFormat.PREFER_RGB_565);
    }

    @Override
    public void registerComponents(Context context, ImageLoader imageLoader) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Image requests for ImageUrl go through this OkHttp client with RequestInterceptor added.
        builder.addInterceptor(new RequestInterceptor());
        imageLoader.register(ImageUrl.class, InputStream.class,new OkHttpModelLoader.Factory(builder.build()));
    }

}
