package com.google.android.gms.maps;

/**
 * Stand-in for play-services-maps' GoogleMapOptions (the real map needs Google Play services on
 * the device): the options a map fragment keeps under "MapOptions"; the stand-in map has none.
 */
public class GoogleMapOptions {
}
