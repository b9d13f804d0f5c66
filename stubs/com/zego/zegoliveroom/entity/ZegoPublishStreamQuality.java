// Stand-in for the Zego live SDK (com.zego.zegoliveroom.entity.ZegoPublishStreamQuality): figures of a published stream (none flows here).
package com.zego.zegoliveroom.entity;

public class ZegoPublishStreamQuality {
}
