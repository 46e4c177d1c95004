// Stand-in for Facebook Audience Network's com.facebook.ads.Ad: no ad service is built here.
package com.facebook.ads;

public interface Ad {
}
