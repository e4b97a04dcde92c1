// Stand-in for GSYVideoPlayer's exo2 player engine (tv.danmaku.ijk.media.exo2, not served): only a
// name to hand to PlayerFactory.setPlayManager.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
