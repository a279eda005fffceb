// Stand-in for EasyPhotos (not served): the image loader type handed to the album; the stand-in album is the system picker and draws no images, so it calls nothing on it.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
