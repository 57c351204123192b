/*
 * Exercises the pet-transport screen under Robolectric. The first test starts the airline grid,
 * checks its size and first title, clicks the second cell and follows the started activity to the
 * detail page. That page's web view must load a bundled asset, and its button must dial the
 * airline. The second test walks every adapter item and checks that its drawable resolves and its
 * asset page opens with content.
 */
package com.taldera.zhiyuan.client.ui.module.airport.pet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.Screens;
import com.taldera.zhiyuan.client.city.parcel.PetAirportEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pet transport: the airlines' grid, each airline's bundled page and its call button. */
@RunWith(RobolectricTestRunner.class)
public class PetActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anAirlineOfTheGridOpensItsBundledPageWhoseButtonDialsItsPhone() throws Exception {
        Activity pets = Screens.start(new Intent(app, PetActivity_.class));
        GridView grid = pets.findViewById(R.id.airport_grid);
        // The adapter holds 25 airlines, and the second test iterates over this same adapter.
        assertEquals(25, grid.getAdapter().getCount());
        assertEquals("上海航空", ((TextView) grid.getChildAt(0).findViewById(R.id.single_title)).getText().toString());
        // Position 1 with id 1 selects the second airline. The click only records the started
        // intent, which Screens.next turns into the next activity.
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        Activity page = Screens.next(pets);
        assertEquals(PetDetailActivity_.class, page.getClass());
        WebView web = page.findViewById(R.id.web_view);
        // The shadow records the last URL given to loadUrl, so this checks which page position 1
        // chose without rendering it.
        assertEquals("file:///android_asset/pet/dong_fang.html", shadowOf(web).getLastLoadedUrl());
        Button call = page.findViewById(R.id.call_phone);
        assertEquals(page.getString(R.string.activity_pet_detail_call_phone, "95530"), call.getText().toString());

        // The dialer is installed before the click, because the dial happens on the click itself.
        Screens.installDialer();
        call.performClick();
        Screens.assertDialed(page, "95530");
    }

    @Test
    public void everyAirlineHasItsLogoAndItsBundledPage() throws Exception {
        Activity pets = Screens.start(new Intent(app, PetActivity_.class));
        GridView grid = pets.findViewById(R.id.airport_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            PetAirportEntity airline = (PetAirportEntity) grid.getAdapter().getItem(i);
            assertNotNull(app.getResources().getDrawable(airline.getImage()));
            try (InputStream html = app.getAssets().open(airline.getHtml().substring("file:///android_asset/".length()))) {
                // read() returns -1 at end of stream, so a value of at least 0 proves the page has
                // at least one byte.
                assertTrue(html.read() >= 0);
            }
        }
    }
}
