/*
 * Feeds a ViewPager one ImageView per entry of Level1.images. Pages are built only when the pager
 * asks for a position and are detached when it drops them.
 */
package game.justatap.com.fut17quiz;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

// One page per level: page i shows the picture Level1.images[i]
public class Level1_SwipeAdapter extends PagerAdapter {
    private Context ctx;

    public Level1_SwipeAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        return Level1.images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem hands back the ImageView itself as the page key, so a view matches its
        // page only by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(ctx);
        imageView.setImageResource(Level1.images[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
