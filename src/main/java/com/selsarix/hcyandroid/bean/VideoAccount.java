package com.selsarix.hcyandroid.bean;

/**
 * A reservation-service record the server sends (fastjson bean); its callers read no field of it.
 */
public class VideoAccount {
}
