// Stand-in for SpinKit's FadingCircle, which no registry here serves: a plain Sprite.
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class FadingCircle extends Sprite {
}
