// Stand-in for SpinKit's ThreeBounce, which no registry here serves: a plain Sprite.
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class ThreeBounce extends Sprite {
}
