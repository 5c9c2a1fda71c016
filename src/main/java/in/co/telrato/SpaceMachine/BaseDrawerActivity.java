/*
 * Base activity that puts each subclass screen inside one shared drawer layout with a toolbar and
 * a navigation menu, and turns menu choices into screen changes. Subclasses call setContentView as
 * usual. The override inflates activity_base, places the subclass layout in its activity_content
 * frame, sets up the toolbar and drawer toggle, and checks the menu item stored in
 * AppState.cachedIndex. Picking a menu item starts the target activity, stores that item's id in
 * AppState.cachedIndex so the next screen's drawer highlights it, and finishes the current
 * activity, so screens replace each other instead of stacking. Subclasses can override
 * shouldShowToolbar and isDrawerEnabled.
 */
package in.co.telrato.SpaceMachine;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseDrawerActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    private int selectedItemId;

    /**
     * Starts the target screen, records which menu item led there, and closes this screen. It
     * always returns true, so the navigation view treats the item as handled and selected.
     */
    private boolean navigateTo( Class target,int itemId){
        Intent intent =new Intent(this, target);
        startActivity(intent);
        // The new activity is created only after this call returns to the main loop, so setting
        // the shared index after startActivity still happens before the new screen's
        // setContentView reads it.
        AppState.cachedIndex=itemId;
        finish();
        return true;
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Defaults to true, so a menu id missing from the switch still counts as handled but
        // navigates nowhere.
        boolean ret=true;
        switch(item.getItemId()) {
            case R.id.nav_overview:
                ret=navigateTo(MainActivity.class,R.id.nav_overview);
                break;
                
            case R.id.nav_setup:
                ret=navigateTo(ConfigureSDcard.class,R.id.nav_setup);
                break;
                
            case R.id.nav_do:
                ret=navigateTo(DoIt_Intro.class,R.id.nav_do);
                break;
                
            case R.id.nav_opensettings:
                ret=navigateTo(PortIt_Intro.class,R.id.nav_opensettings);
                break;
                
            case R.id.nav_upgrade:
                ret=navigateTo(InAppBillingActivity.class,R.id.nav_upgrade);
                break;
                
            case R.id.nav_share:
                ret=navigateTo(MyAppsActivity.class,R.id.nav_share);
                break;
                
            case R.id.nav_tester:
                ret=navigateTo(Contributers.class,R.id.nav_tester);
                break;
                
            case R.id.nav_guide:
                ret=navigateTo(Guide_Intro.class,R.id.nav_guide);
                break;

            case R.id.nav_send:
                ret=navigateTo(SendItActivity.class,R.id.nav_send);
                break;
        }
 
       return ret;

    }

    /**
     * Hook for subclasses: returning false hides the toolbar and skips installing it as the
     * support action bar.
     */
    protected boolean shouldShowToolbar() {
        return true;
    }

    /**
     * The item listener is always attached. The hamburger toggle is created only when
     * isDrawerEnabled allows it, and syncState matches the icon to the drawer's current open or
     * closed state. This needs drawerLayout, toolbar and navigationView to be set already, which
     * is why setContentView calls it last.
     */
    protected void setupNavigationDrawer() {
        navigationView.setNavigationItemSelectedListener(this);
        if (isDrawerEnabled()) {
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawerLayout.setDrawerListener(drawerToggle);
            drawerToggle.syncState();
        }
    }

    protected boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        selectedItemId = item.getItemId();
        boolean ret=super.onOptionsItemSelected(item);
        drawerLayout.closeDrawer(GravityCompat.START);
        return ret;
    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Reassigned every time any screen sets a layout, so it points at the most recently set-up
        // activity. MyAppsActivity passes it to buildCards.
        AppState.appContext=this;
        // Inflated with no parent because this view becomes the activity's root.
        drawerLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout activityContainer = (FrameLayout) drawerLayout.findViewById(R.id.activity_content);
        // attachToRoot=true adds the subclass layout straight into the frame, so the caller's
        // layout ends up inside the drawer.
        getLayoutInflater().inflate(layoutResID, activityContainer, true);
        // Must come before the findViewById calls below, which search the content set here.
        super.setContentView(drawerLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (shouldShowToolbar()) {
            setSupportActionBar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        navigationView = (NavigationView) findViewById(R.id.navigationView);

        // Highlights the item recorded by navigateTo on the screen that opened this one.
        navigationView.setCheckedItem(AppState.cachedIndex);

        View headerView = navigationView.getHeaderView(0);
        TextView textName=(TextView) headerView.findViewById(R.id.textView);

        setupNavigationDrawer();
    }

}
