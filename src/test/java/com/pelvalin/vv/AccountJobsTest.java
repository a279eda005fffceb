package com.pelvalin.vv;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.TokenData;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pelvalin.stubserver.StubServer;
import com.pelvalin.vv.api.IGetDataDelegate;
import com.pelvalin.vv.base.PBaseStateActivity;
import com.pelvalin.vv.base.constant.Web;
import com.pelvalin.vv.bean.AddFavoritesBean;
import com.pelvalin.vv.bean.BaseResponse;
import com.pelvalin.vv.mvp.model.AddFavoritesModel;
import com.pelvalin.vv.ui.activity.BindEmailActivity;
import com.pelvalin.vv.ui.activity.CouponsActivity;
import com.pelvalin.vv.ui.activity.LoginRegisterActivity;
import com.pelvalin.vv.ui.activity.MyAddressActivity;
import com.pelvalin.vv.ui.activity.SettingActivity;
import com.pelvalin.vv.ui.activity.SupportActivity;
import com.pelvalin.vv.ui.activity.WebActivity;
import com.pelvalin.vv.ui.dialog.BindEmailDialog;
import com.pelvalin.vv.ui.dialog.ConfirmDialog;
import com.pelvalin.vv.ui.fragment.AccountFragment;
import com.pelvalin.vv.ui.fragment.FavoriteListFragment;
import com.pelvalin.vv.utils.AppUtils;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: J81 sign in, J82 register, J64 account page, J80 sign out, J67/J68/J69 addresses, J65 wishlist, J70 coupons,
 *  J71 support, J83 Facebook sign-in, J84 Google sign-in, J85 forgotten password, J86 terms. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The user the server already knows. Its display name is Demo, not the part of EMAIL before
     * '@'.
     */
    static final String EMAIL = "demo@mail.example";
    static final String PASSWORD = "demo12345";

    @After
    public void closeScreens() {
        AppRun.close();
    }

    /** Opens the Account tab and waits until it has shown the guest or the signed-in header. */
    static AccountFragment accountTab(MainActivity main) {
        main.findViewById(R.id.home_navi_rb_account).performClick();
        AppRun.idle();
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_FRAGMENT_ACCOUNT);
        // The two calls compared with != act as an exclusive or: exactly one of the guest row and
        // the avatar row must be shown.
        AppRun.waitUntil("the account header", () -> account.getView() != null && !account.stateLayout.isShowLoading()
                && shown(account.getView(), R.id.ll_sign_in) != shown(account.getView(), R.id.ll_avatar));
        return account;
    }

    static boolean shown(View root, int id) {
        View v = root.findViewById(id);
        return v != null && v.isShown();
    }

    /** Types into the login form and presses Sign in; the request leaves 100 ms after the press. */
    static void submitLogin(Activity login, String email, String password) {
        ((TextView) login.findViewById(R.id.et_email)).setText(email);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        AppRun.advance(Duration.ofMillis(100));
    }

    /** From the Account tab as a guest: Sign in with the seeded user; back on the Account tab once it shows the user. */
    static AccountFragment signIn(MainActivity main) {
        AccountFragment account = accountTab(main);
        account.getView().findViewById(R.id.btn_sign_in).performClick();
        Activity login = AppRun.startNext().get();
        submitLogin(login, EMAIL, PASSWORD);
        // Closing the screen is not enough on its own; the tab must also have finished loading and
        // show the avatar without the sign-in row.
        AppRun.waitUntil("the sign-in to finish", login::isFinishing);
        AppRun.waitUntil("the account page of the user", () -> !account.stateLayout.isShowLoading()
                && shown(account.getView(), R.id.ll_avatar) && !shown(account.getView(), R.id.ll_sign_in));
        return account;
    }

    /** From the Account tab as a guest: registers a new user (e-mail unique to the call); back on the Account tab once it shows them. */
    static AccountFragment registerNewUser(MainActivity main) {
        AccountFragment account = accountTab(main);
        account.getView().findViewById(R.id.btn_sign_in).performClick();
        String name = register(AppRun.startNext().get());
        AppRun.waitUntil("the account page of the new user", () -> !account.stateLayout.isShowLoading()
                && name.equals(((TextView) account.getView().findViewById(R.id.tv_avatar_name)).getText().toString()));
        return account;
    }

    /** On the sign-in screen: registers a new user (e-mail unique to the call) and waits for the screen to close; the user's name. */
    static String register(Activity login) {
        login.findViewById(R.id.tv_header_register).performClick();
        // nanoTime keeps the address unique per call, so no run registers an e-mail the server
        // already holds.
        String email = "user" + System.nanoTime() + "@mail.example";
        ((TextView) login.findViewById(R.id.et_register_email)).setText(email);
        ((TextView) login.findViewById(R.id.et_register_password)).setText("secret1");
        ((CheckBox) login.findViewById(R.id.cb_agreee)).setChecked(true);
        login.findViewById(R.id.bt_register).performClick(); // clears the untouched fields' error flags
        // This second press sends the form.
        login.findViewById(R.id.bt_register).performClick();
        AppRun.advance(Duration.ofMillis(100));
        AppRun.waitUntil("the registration to finish", login::isFinishing);
        return email.substring(0, email.indexOf('@'));
    }

    /** J81: a bad e-mail and an empty password are flagged; a wrong password is refused with the server's message; the
     *  right one signs in and closes the screen. */
    @Test
    public void signInWithEmailAndPassword() {
        MainActivity main = ShellJobsTest.launchToMain();
        AccountFragment account = accountTab(main);
        assertTrue(shown(account.getView(), R.id.ll_sign_in));
        account.getView().findViewById(R.id.btn_sign_in).performClick();
        Activity login = AppRun.startNext().get();
        assertTrue(login instanceof LoginRegisterActivity);

        // "demo" has no '@' and the password is empty. One press flags both fields, and the screen
        // stays open.
        submitLogin(login, "demo", "");
        assertEquals(login.getString(R.string.email_format_wrong), String.valueOf(((TextInputLayout) login.findViewById(R.id.tl_email)).getError()));
        assertEquals("Please enter your password", String.valueOf(((TextInputLayout) login.findViewById(R.id.tl_password)).getError()));
        assertFalse(login.isFinishing());

        submitLogin(login, EMAIL, "wrong-password");
        // The toast's text is the server's answer to the wrong password.
        AppRun.waitUntil("the refusal", () -> "The e-mail address or password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // After the refusal the password field has the focus, ready for a new try.
        assertTrue(login.findViewById(R.id.et_password).hasFocus());

        submitLogin(login, EMAIL, PASSWORD);
        AppRun.waitUntil("the sign-in to finish", login::isFinishing);
        // The screen closes with CHECK_OUT_LOGIN_RESPONSE_CODE even when it was opened from the
        // Account tab.
        assertEquals(LoginRegisterActivity.CHECK_OUT_LOGIN_RESPONSE_CODE, shadowOf(login).getResultCode());
        assertTrue(AppUtils.INSTANCE.getLoginStatus());
        AppRun.waitUntil("the account page of the user", () -> shown(account.getView(), R.id.ll_avatar)
                && "Demo".equals(((TextView) account.getView().findViewById(R.id.tv_avatar_name)).getText().toString()));
        assertFalse(shown(account.getView(), R.id.ll_sign_in));
    }

    /** J82: the register tab checks the password length and the terms box, then signs the new user up and in. */
    @Test
    public void registerWithEmailAndPassword() {
        MainActivity main = ShellJobsTest.launchToMain();
        AccountFragment account = accountTab(main);
        account.getView().findViewById(R.id.btn_sign_in).performClick();
        Activity login = AppRun.startNext().get();
        login.findViewById(R.id.tv_header_register).performClick();
        assertTrue(login.findViewById(R.id.ll_register_edit_container).isShown());

        String email = "new" + System.nanoTime() + "@mail.example";
        TextView mail = login.findViewById(R.id.et_register_email);
        TextView password = login.findViewById(R.id.et_register_password);
        View register = login.findViewById(R.id.bt_register);
        mail.setText(email);
        // Four characters, "abcd", are refused and "abcde" below passes, so five is the least
        // length.
        password.setText("abcd");
        register.performClick();
        assertEquals(login.getString(R.string.your_password_must_contain_up_5),
                String.valueOf(((TextInputLayout) login.findViewById(R.id.tl_reg_password)).getError()));

        password.setText("abcde");
        register.performClick(); // the password's error flag is cleared now that it passes
        CheckBox terms = login.findViewById(R.id.cb_agreee);
        // With the terms box cleared, the press only shows a toast.
        terms.setChecked(false);
        register.performClick();
        assertEquals(login.getString(R.string.agree_terms_and_condition), ShadowToast.getTextOfLatestToast());
        // Even after the delay at which a request would leave, the screen is still open.
        AppRun.advance(Duration.ofMillis(100));
        assertFalse(login.isFinishing());

        terms.setChecked(true);
        register.performClick();
        AppRun.advance(Duration.ofMillis(100));
        AppRun.waitUntil("the registration to finish", login::isFinishing);
        assertTrue(AppUtils.INSTANCE.getLoginStatus());
        String name = email.substring(0, email.indexOf('@'));
        AppRun.waitUntil("the account page of the new user", () -> shown(account.getView(), R.id.ll_avatar)
                && name.equals(((TextView) account.getView().findViewById(R.id.tv_avatar_name)).getText().toString()));
    }

    /** J83: a first Facebook sign-in asks for an e-mail; a bad one is refused, a new one is bound and signs the user in. */
    @Test
    public void facebookSignInBindsEmail() throws ReflectiveOperationException {
        MainActivity main = ShellJobsTest.launchToMain();
        AccountFragment account = accountTab(main);
        account.getView().findViewById(R.id.btn_sign_in).performClick();
        Activity login = AppRun.startNext().get();
        ActivityController<Activity> bind = facebookSignIn(login);
        assertTrue(bind.get() instanceof BindEmailActivity);

        // "someone@" has no domain and is refused with the same text the sign-in form uses.
        type(bind.get(), R.id.et_email, "someone@");
        bind.get().findViewById(R.id.bt_commit).performClick();
        assertEquals(login.getString(R.string.email_format_wrong), ShadowToast.getTextOfLatestToast());

        String email = "fb" + System.nanoTime() + "@mail.example";
        type(bind.get(), R.id.et_email, email);
        bind.get().findViewById(R.id.bt_commit).performClick();
        AppRun.waitUntil("the e-mail to be bound", bind.get()::isFinishing);
        // The bind screen's result reaches the sign-in screen only through this call. The sign-in
        // screen then closes with its sign-in result code.
        shadowOf(login).receiveResult(bind.getIntent(), shadowOf(bind.get()).getResultCode(), shadowOf(bind.get()).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(LoginRegisterActivity.CHECK_OUT_LOGIN_RESPONSE_CODE, shadowOf(login).getResultCode());
        String name = email.substring(0, email.indexOf('@'));
        AppRun.waitUntil("the account page of the new user", () -> shown(account.getView(), R.id.ll_avatar)
                && name.equals(((TextView) account.getView().findViewById(R.id.tv_avatar_name)).getText().toString()));
    }

    /** J83: binding an e-mail that has an account already: after "sure", the login tab has it filled in and waits for the password. */
    @Test
    public void facebookBindWithRegisteredEmailGoesToLogin() throws ReflectiveOperationException {
        accountTab(ShellJobsTest.launchToMain()).getView().findViewById(R.id.btn_sign_in).performClick();
        Activity login = AppRun.startNext().get();
        ActivityController<Activity> bind = facebookSignIn(login);
        // EMAIL belongs to the seeded user, so the bind answers with the has-an-account dialog
        // instead of closing.
        type(bind.get(), R.id.et_email, EMAIL);
        bind.get().findViewById(R.id.bt_commit).performClick();
        BindEmailDialog dialog = ((BindEmailActivity) bind.get()).getSelectDialog();
        // The dialog appears only after the server's answer, hence the wait before pressing sure.
        AppRun.waitUntil("the has-an-account dialog", dialog::isAdded);
        dialog.sureBt.performClick();
        // Pressing sure closes the bind screen at once.
        assertTrue(bind.get().isFinishing());
        shadowOf(login).receiveResult(bind.getIntent(), shadowOf(bind.get()).getResultCode(), shadowOf(bind.get()).getResultIntent());
        AppRun.idle();
        // Unlike a new bound e-mail, this result leaves the sign-in screen open, now on its login
        // tab.
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.bt_login).isShown());
        assertEquals(EMAIL, ((TextView) login.findViewById(R.id.et_email)).getText().toString());
        assertTrue(login.findViewById(R.id.et_password).hasFocus());
    }

    /**
     * Facebook icon on the sign-in screen. The test answers in Facebook's place, as its login screen does, with a new
     * access token (the SDK's result type is package-private); the shop's answer for a new Facebook user opens the next screen.
     */
    static ActivityController<Activity> facebookSignIn(Activity login) throws ReflectiveOperationException {
        login.findViewById(R.id.iv_fb).performClick();
        // Only the intent that would start Facebook's screen is taken; the test answers it below.
        Intent facebook = AppRun.nextStarted();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // The request the SDK put in the start intent; the answer must carry a result made from
        // it.
        Parcelable request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // A token string unique per call, granting the public_profile and email permissions.
        AccessToken token = new AccessToken("fb" + System.nanoTime(), FacebookSdk.getApplicationId(), "fb-user",
                Arrays.asList("public_profile", "email"), null, AccessTokenSource.WEB_VIEW, null, null, null);
        // Looked up with the request's own class as the declared parameter type.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The answer goes under the same extra-key prefix as the request.
        Intent answer = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, answer);
        // The shop's answer for a new Facebook user opens the bind screen, whose controller the
        // caller drives.
        return AppRun.startNext();
    }

    /**
     * J84: without Play services the sign-in screen hides the Google icon; with them it shows it, and Google's answer
     * (an account, then its token) goes to the shop as a Google sign-in; the shop learns the account's e-mail from Google
     * (here the test's StubServer.googleAccount) and signs the new Google user in.
     */
    @Test
    public void googleSignInSignsNewUserIn() throws ReflectiveOperationException, JSONException {
        AccountFragment account = accountTab(ShellJobsTest.launchToMain());
        account.getView().findViewById(R.id.btn_sign_in).performClick();
        // Taken before the first sign-in screen opens; the second tap on the same button waits 300
        // ms from here.
        long tapped = System.currentTimeMillis();
        Activity login = AppRun.startNext().get();
        assertFalse(login.findViewById(R.id.iv_google).isShown());
        // Closed so that the next sign-in screen is built after Play services are installed.
        login.finish();

        String token = "g" + System.nanoTime(), email = token + "@mail.example";
        // Installs Play services with a token service that answers with this token.
        playServicesWithToken(token);
        AppRun.waitUntil("the button's guard against double taps (300 ms)", () -> System.currentTimeMillis() - tapped > 300);
        account.getView().findViewById(R.id.btn_sign_in).performClick();
        login = AppRun.startNext().get();
        assertTrue(login.findViewById(R.id.iv_google).isShown());
        login.findViewById(R.id.iv_google).performClick();
        Intent google = AppRun.nextStarted();
        assertEquals(SignInHubActivity.class.getName(), google.getComponent().getClassName());
        // The server is told which e-mail this token stands for, and must accept it.
        assertTrue(StubServer.googleAccount(token, email));
        // the account as Google's sign-in screen hands it back, read from the library's own JSON form
        GoogleSignInAccount user = GoogleSignInAccount.zaa("{\"id\":\"g-user\",\"email\":\"" + email
                + "\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"g-user\",\"grantedScopes\":[\"email\"]}");
        // The account above expires an hour from now, in seconds since the epoch plus 3600. It
        // goes back under the extra key the sign-in library reads.
        shadowOf(login).receiveResult(google, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", user));
        AppRun.waitUntil("the sign-in to finish", login::isFinishing);
        // The name shown is the e-mail's local part, which here is the token itself.
        AppRun.waitUntil("the account page of the new user", () -> !account.stateLayout.isShowLoading()
                && token.equals(((TextView) account.getView().findViewById(R.id.tv_avatar_name)).getText().toString()));
    }

    /**
     * Robolectric's device gets Google Play services and the Play Store, signed with the certificate that the Play
     * services library checks, and Google's token service, which GoogleAuthUtil binds: it answers getToken with the token.
     */
    static void playServicesWithToken(String token) throws ReflectiveOperationException {
        Field certificates = Class.forName("com.google.android.gms.common.zzh").getDeclaredField("zzx");
        Method bytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes");
        certificates.setAccessible(true);
        bytes.setAccessible(true);
        // Both packages get a signature made from the first entry of this static array.
        Signature google = new Signature((byte[]) bytes.invoke(((Object[]) certificates.get(null))[0]));
        // Both packages report GOOGLE_PLAY_SERVICES_VERSION_CODE, the version the client library
        // was built for, so its availability check finds them current.
        for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[] {google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        Constructor<TokenData> tokenData = TokenData.class.getDeclaredConstructor(int.class, String.class, Long.class,
                boolean.class, boolean.class, List.class, String.class);
        tokenData.setAccessible(true);
        Bundle details = new Bundle();
        details.putParcelable("TokenData", tokenData.newInstance(1, token, null, false, false, null, null));
        Bundle answer = new Bundle();
        answer.putBundle("tokenDetails", details);
        // Every transaction, whatever its code, gets the same reply.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) { // 5: getToken(account, scope, options)
                reply.writeNoException();
                // In the AIDL parcel layout, 1 after writeNoException says a non-null Parcelable
                // follows; 0 would mean null.
                reply.writeInt(1);
                answer.writeToParcel(reply, 0);
                return true;
            }
        };
        // Any bind to this component gets the binder above, not a real service.
        ComponentName getToken = new ComponentName("com.google.android.gms", "com.google.android.gms.auth.GetToken");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(getToken), getToken, service);
    }

    /** J64: a guest is sent to sign in from the shortcuts; the user sees their name, the tabs, and the shortcuts open their screens. */
    @Test
    public void accountDashboard() {
        MainActivity main = ShellJobsTest.launchToMain();
        AccountFragment account = accountTab(main);
        View page = account.getView();
        // As a guest, the coupons row leads to sign-in.
        page.findViewById(R.id.rl_coupons).performClick();
        // Timed for the 300 ms guard before the same row is pressed again below.
        long tapped = System.currentTimeMillis();
        assertEquals(LoginRegisterActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        signIn(main);
        assertEquals("Demo", ((TextView) page.findViewById(R.id.tv_avatar_name)).getText().toString());
        assertFalse(shown(page, R.id.ll_sign_in));
        TabLayout tabs = page.findViewById(R.id.tl_layout);
        assertEquals(main.getString(R.string.wishlist), String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals(main.getString(R.string.recent_history), String.valueOf(tabs.getTabAt(1).getText()));
        // The header is the wishlist label, preceded by the count once the list has items, e.g. "1
        // " and the label.
        assertTrue(((TextView) page.findViewById(R.id.tv_header_type)).getText().toString().endsWith(main.getString(R.string.wishlist)));

        AppRun.waitUntil("the coupons row's guard against double taps (300 ms)", () -> System.currentTimeMillis() - tapped > 300);
        page.findViewById(R.id.rl_coupons).performClick();
        assertEquals(CouponsActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        page.findViewById(R.id.iv_address).performClick();
        assertEquals(MyAddressActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        page.findViewById(R.id.iv_setting).performClick();
        Intent settings = AppRun.nextStarted();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // Settings learns that the user is signed in from the "isLogin" extra.
        assertTrue(settings.getBooleanExtra("isLogin", false));
    }

    /** J80: Sign out in Settings ends the session; the Account tab goes back to the guest header. */
    @Test
    public void signOut() {
        MainActivity main = ShellJobsTest.launchToMain();
        AccountFragment account = signIn(main);
        account.getView().findViewById(R.id.iv_setting).performClick();
        Activity settings = AppRun.startNext().get();
        View button = settings.findViewById(R.id.bt_signout);
        assertTrue(button.isShown());
        button.performClick();
        AppRun.waitUntil("the sign-out to finish", settings::isFinishing);
        assertFalse(AppUtils.INSTANCE.getLoginStatus());
        AppRun.waitUntil("the guest header from the server", () -> !account.stateLayout.isShowLoading()
                && shown(account.getView(), R.id.ll_sign_in) && !shown(account.getView(), R.id.ll_avatar));
        // Once signed out, the address shortcut sends the user to sign in again.
        account.getView().findViewById(R.id.iv_address).performClick();
        assertEquals(LoginRegisterActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    /** J68: the new-address form stops at the first field that breaks its rules; a valid address is saved and listed. */
    @Test
    public void addShippingAddress() {
        // A new user starts with an empty book, so this form's save makes the only row.
        Activity book = emptyAddressBook(registerNewUser(ShellJobsTest.launchToMain()));
        book.findViewById(R.id.ll_enter_new_address).performClick();
        Activity form = AppRun.startNext().get();
        AppRun.waitUntil("the state list", () -> form.findViewById(R.id.select_state_container).isShown());

        // Each save stops at the first field that breaks a rule. The order is first name, phone,
        // state, city, then the first address line.
        submit(form);
        assertTrue(form.findViewById(R.id.et_first_name).hasFocus());
        type(form, R.id.et_first_name, "Ann");
        type(form, R.id.et_last_name, "Lee");
        // "20255" is refused as a phone number; the ten digits of "2025550143" pass.
        type(form, R.id.et_phone_name, "20255");
        submit(form);
        assertTrue(form.findViewById(R.id.et_phone_name).hasFocus());
        type(form, R.id.et_phone_name, "2025550143");
        submit(form);
        // The state is chosen in a picker, so its error shows as the row's error colour rather
        // than as focus.
        assertEquals(form.getColor(R.color.text_downLine_error_Color), ((TextView) form.findViewById(R.id.tv_province)).getCurrentTextColor());
        pickFirstState(form);
        // "NY" is refused as a city; "Springfield" passes.
        type(form, R.id.et_city, "NY");
        submit(form);
        assertTrue(form.findViewById(R.id.et_city).hasFocus());
        type(form, R.id.et_city, "Springfield");
        type(form, R.id.et_post_code, "62701");
        // "12 M" is refused as the first address line; "12 Main Street" passes.
        type(form, R.id.et_address_one, "12 M");
        submit(form);
        assertTrue(form.findViewById(R.id.et_address_one).hasFocus());
        assertFalse(form.isFinishing());

        type(form, R.id.et_address_one, "12 Main Street");
        submit(form);
        AppRun.waitUntil("the address to be saved", form::isFinishing);
        RecyclerView rows = book.findViewById(R.id.rv_shipping);
        AppRun.waitUntil("the address in the book", () -> rows.isShown() && rows.getAdapter().getItemCount() == 1);
        List<String> texts = AppRun.texts(book);
        assertTrue(texts.toString(), texts.contains("Ann Lee") && texts.contains("2025550143"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("12 Main Street")));
        // The row text writes the city followed by " ,".
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Springfield ,")));
    }

    /** J67: the book lists the default first; another row can be made the default, and a row deleted after confirming. */
    @Test
    public void manageAddressBook() {
        AccountFragment account = registerNewUser(ShellJobsTest.launchToMain());
        Activity book = emptyAddressBook(account);
        addAddress(book, R.id.ll_enter_new_address, "Ann");
        RecyclerView rows = book.findViewById(R.id.rv_shipping);
        AppRun.waitUntil("the first address", () -> rows.isShown() && rows.getAdapter().getItemCount() == 1);
        // Once the book has a row, new addresses are added through a different button.
        addAddress(book, R.id.ll_add_address, "Bob");
        AppRun.waitUntil("the second address", () -> rows.getAdapter().getItemCount() == 2 && !loading(book));
        // Lets the rows bind before their texts are read.
        AppRun.idle();
        assertEquals("Ann Lee", rowText(rows, 0, R.id.tv_name));
        // The first address saved is the default and is listed first.
        assertEquals(book.getString(R.string.default_str), rowText(rows, 0, R.id.tv_selected_str));
        assertEquals(book.getString(R.string.set_as_default_address), rowText(rows, 1, R.id.tv_selected_str));

        // This control on Bob's row makes Bob the default, and the rows keep their order.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_select_delete).performClick();
        AppRun.waitUntil("Bob to be the default", () -> book.getString(R.string.default_str).equals(rowText(rows, 1, R.id.tv_selected_str)));
        assertEquals(book.getString(R.string.set_as_default_address), rowText(rows, 0, R.id.tv_selected_str));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        AppRun.idle();
        // The confirm dialog is found by the tag "CommonDialog".
        ConfirmDialog confirm = (ConfirmDialog) ((FragmentActivity) book).getSupportFragmentManager().findFragmentByTag("CommonDialog");
        assertEquals(book.getString(R.string.confirm_delete_address), ((TextView) confirm.getView().findViewById(R.id.tv_content)).getText().toString());
        confirm.getView().findViewById(R.id.bt_sure).performClick();
        AppRun.waitUntil("Ann to be deleted", () -> rows.getAdapter().getItemCount() == 1);

        // Reopened from the Account tab, so the book is loaded from the server again and shows
        // what it kept.
        account.getView().findViewById(R.id.iv_address).performClick();
        Activity again = AppRun.startNext().get();
        RecyclerView saved = again.findViewById(R.id.rv_shipping);
        AppRun.waitUntil("the book from the server", () -> saved.isShown() && saved.getAdapter() != null);
        AppRun.idle();
        assertEquals(1, saved.getAdapter().getItemCount());
        assertEquals("Bob Lee", rowText(saved, 0, R.id.tv_name));
        assertEquals(book.getString(R.string.default_str), rowText(saved, 0, R.id.tv_selected_str));
    }

    /** J65: a product the user has saved shows in the Account wishlist with the count; deleting it after confirming empties the list. */
    @Test
    public void manageWishlist() {
        MainActivity first = ShellJobsTest.launchToMain();
        registerNewUser(first);
        boolean[] saved = new boolean[1];
        // The product is saved through the model, outside the UI. A code of 0 marks success, and
        // an error fails the test.
        new AddFavoritesModel().addFavorites(first, "233379", "0", "", new IGetDataDelegate<BaseResponse<AddFavoritesBean>>() {
            @Override
            public void getDataSuccess(BaseResponse<AddFavoritesBean> t) {
                saved[0] = t.getCode() == 0;
            }

            @Override
            public void getDataError(String msg) {
                throw new AssertionError(msg);
            }
        });
        AppRun.waitUntil("the product to be saved", () -> saved[0]);

        // A second launch, so the Account tab loads the wishlist with the saved product in it.
        MainActivity main = ShellJobsTest.launchToMain();
        AccountFragment account = accountTab(main);
        View list = null;
        for (Fragment f : account.getChildFragmentManager().getFragments()) {
            // The wishlist is the child fragment of type FavoriteListFragment; list stays null
            // without one.
            if (f instanceof FavoriteListFragment) list = f.getView();
        }
        RecyclerView rows = list.findViewById(R.id.rv_data);
        AppRun.waitUntil("the saved product in the wishlist", () -> rows.isShown() && rows.findViewHolderForAdapterPosition(0) != null
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_delete) != null);
        // The price as the server lists product 233379, with its currency prefix.
        assertEquals("US$ 29.99", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price_item)).getText().toString());
        TextView header = account.getView().findViewById(R.id.tv_header_type);
        assertEquals("1 " + main.getString(R.string.wishlist), header.getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_delete).performClick();
        AppRun.idle();
        ConfirmDialog confirm = (ConfirmDialog) main.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        assertEquals(main.getString(R.string.prompt_delete_wishlist), ((TextView) confirm.getView().findViewById(R.id.tv_content)).getText().toString());
        confirm.getView().findViewById(R.id.bt_sure).performClick();
        String empty = main.getString(R.string.empty_wishlist);
        View page = list;
        AppRun.waitUntil("the emptied wishlist", () -> shown(page, R.id.text_empty_content)
                && empty.equals(((TextView) page.findViewById(R.id.text_empty_content)).getText().toString()));
        // With no items left, the count is dropped from the header.
        assertEquals(main.getString(R.string.wishlist), header.getText().toString());
    }

    /** J70: My coupons shows the coupons that a new user collects at registration under Available, and empty Used and Expired tabs. */
    @Test
    public void viewMyCoupons() {
        MainActivity main = ShellJobsTest.launchToMain();
        AccountFragment account = registerNewUser(main);
        account.getView().findViewById(R.id.rl_coupons).performClick();
        Activity coupons = AppRun.startNext().get();
        ViewPager pages = coupons.findViewById(R.id.vp_coupons);
        // The pager has an adapter only once the lists have loaded.
        AppRun.waitUntil("the coupon lists", () -> pages.getAdapter() != null);
        TabLayout tabs = coupons.findViewById(R.id.tab_coupons);
        assertEquals(3, tabs.getTabCount());
        int[] titles = {R.string.available, R.string.used, R.string.expired};
        List<List<String>> codes = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            assertEquals(coupons.getString(titles[i]), String.valueOf(tabs.getTabAt(i).getText()));
            tabs.getTabAt(i).select();
            AppRun.idle();
            View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(i).getView();
            RecyclerView rows = page.findViewById(R.id.rv_coupons);
            List<String> here = new ArrayList<>();
            // A tab whose list has no adapter counts as having no rows.
            for (int row = 0; rows.getAdapter() != null && row < rows.getAdapter().getItemCount(); row++) {
                // Each row's code is read from its R.id.tv_date view.
                here.add(((TextView) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_date)).getText().toString());
            }
            // The empty view is visible exactly when the tab lists no rows.
            assertEquals(here.isEmpty(), page.findViewById(R.id.fl_empty).getVisibility() == View.VISIBLE);
            codes.add(here);
        }
        // A new user holds NEW15 and SAVE10, in that order, and no used or expired coupons.
        assertEquals(Arrays.asList(Arrays.asList("NEW15", "SAVE10"), Collections.emptyList(), Collections.emptyList()), codes);
    }

    /** J69: a row of the address book opens the form filled in with that address; a changed city is saved and listed. */
    @Test
    public void editAddress() {
        Activity book = emptyAddressBook(registerNewUser(ShellJobsTest.launchToMain()));
        addAddress(book, R.id.ll_enter_new_address, "Ann");
        RecyclerView rows = book.findViewById(R.id.rv_shipping);
        AppRun.waitUntil("the address", () -> rows.isShown() && rows.getAdapter().getItemCount() == 1 && !loading(book));
        AppRun.idle();
        // Pressing the row itself, not a control on it, opens the form for editing.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity form = AppRun.startNext().get();
        assertEquals("Ann", ((TextView) form.findViewById(R.id.et_first_name)).getText().toString());
        assertEquals("Springfield", ((TextView) form.findViewById(R.id.et_city)).getText().toString());
        type(form, R.id.et_city, "Boston");
        submit(form);
        AppRun.waitUntil("the address to be saved", form::isFinishing);
        AppRun.waitUntil("the edited address in the book", () -> AppRun.texts(book).stream().anyMatch(t -> t.startsWith("Boston ,")));
        // Still one row: saving the edit changes the address rather than adding one.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** J71: Support, opened by a guest from the Account tab, leads to the server's FAQ and contact pages. */
    @Test
    public void supportOpensFaqAndContact() {
        AccountFragment account = accountTab(ShellJobsTest.launchToMain());
        account.getView().findViewById(R.id.rl_support).performClick();
        Activity support = AppRun.startNext().get();
        assertTrue(support instanceof SupportActivity);
        support.findViewById(R.id.faq).performClick();
        assertTrue(webUrl(AppRun.nextStarted()).endsWith("about/faq.php"));
        support.findViewById(R.id.contact_us).performClick();
        assertTrue(webUrl(AppRun.nextStarted()).endsWith("about/contact_us.php"));
    }

    /** J85: "Forgot password" on the sign-in screen opens the server's reset page. */
    @Test
    public void forgotPasswordOpensResetPage() {
        signInScreen().findViewById(R.id.tv_forget_pass).performClick();
        assertTrue(webUrl(AppRun.nextStarted()).endsWith("account/forgot_password.php"));
    }

    /** J86: "Terms" on the sign-in screen opens the server's terms page. */
    @Test
    public void termsOpenTermsPage() {
        signInScreen().findViewById(R.id.tv_terms).performClick();
        assertTrue(webUrl(AppRun.nextStarted()).endsWith("about/terms.php"));
    }

    /** The sign-in screen opened by a guest from the Account tab, once the home page has fetched the function URLs. */
    private static Activity signInScreen() {
        AccountFragment account = accountTab(ShellJobsTest.launchToMain());
        AppRun.waitUntil("the function URLs", () -> VVApplication.instance.getMFunctionUrl() != null);
        account.getView().findViewById(R.id.btn_sign_in).performClick();
        return AppRun.startNext().get();
    }

    /** The page address that an intent hands to the web screen. */
    static String webUrl(Intent page) {
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra(Web.INSTANCE.getWEB_URL());
    }

    static boolean loading(Activity activity) {
        return ((PBaseStateActivity) activity).getStateLayout().isShowLoading();
    }

    static String rowText(RecyclerView rows, int position, int id) {
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
        // Null while the row is not laid out, which the waiting conditions take as "not yet".
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** Presses Save on the address form; its click listener takes the next press only after the looper has run. */
    static void submit(Activity form) {
        form.findViewById(R.id.btn_submit).performClick();
        AppRun.idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Opens the state picker of the address form, takes its first state and hands the result back to the form. */
    static void pickFirstState(Activity form) {
        form.findViewById(R.id.select_state_container).performClick();
        ActivityController<Activity> picker = AppRun.startNext();
        RecyclerView states = picker.get().findViewById(R.id.rc_province_list);
        AppRun.waitUntil("the states", () -> states.findViewHolderForAdapterPosition(0) != null);
        states.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(picker.get().isFinishing());
        // The picker's result reaches the form only through this call.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
    }

    /** From the Account tab of a new user: the address book, once it shows its empty state. */
    static Activity emptyAddressBook(AccountFragment account) {
        account.getView().findViewById(R.id.iv_address).performClick();
        Activity book = AppRun.startNext().get();
        // The button shown in the empty state proves the book came back with no addresses.
        AppRun.waitUntil("the empty address book", () -> shown(book.getWindow().getDecorView(), R.id.ll_enter_new_address));
        return book;
    }

    /** From the address book: opens the new-address form with the button, fills in a valid US address and saves it. */
    static void addAddress(Activity book, int button, String firstName) {
        book.findViewById(button).performClick();
        Activity form = AppRun.startNext().get();
        AppRun.waitUntil("the state list", () -> form.findViewById(R.id.select_state_container).isShown());
        type(form, R.id.et_first_name, firstName);
        type(form, R.id.et_last_name, "Lee");
        type(form, R.id.et_phone_name, "2025550143");
        pickFirstState(form);
        type(form, R.id.et_city, "Springfield");
        type(form, R.id.et_post_code, "62701");
        type(form, R.id.et_address_one, "12 Main Street");
        submit(form);
        // Saving closes the form only when every field passes.
        AppRun.waitUntil("the address to be saved", form::isFinishing);
    }
}
