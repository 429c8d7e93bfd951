package net.lorrimex.lorrimex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.lorrimex.TheApp;

import unnamed.AppPreferences;
import unnamed.ToggleListener;
import unnamed.AppContext;
import unnamed.StringUtils;
import unnamed.ReadyListener;
import unnamed.ClosureTask;
import unnamed.SplashLetterAnimator;
import unnamed.ActivityHelper;
import unnamed.RemoteSettings;

public class SplashActivity extends AppCompatActivity {
    //region Variables
    // Пока анимация не завершится, переход на главное окно запрещён
    public boolean animationDone = false;
    // Пока не завершится инициализация и первый запрос к серверу, переход на главное окно запрещён
    public boolean dataReady = false;
    public Intent launchIntent = null;
    public Point screenSize;
    public static final int defaultFlag;
    //endregion

    //region Constants
    static {
        defaultFlag = 0;
    }
    //endregion

    //region GET FADE OUT ANIMATION
    /**
     * Возвращает анимацию постепенного исчезания
     */
    public static AlphaAnimation createFadeOutAnimation() {
        AlphaAnimation a = new AlphaAnimation(1.0f, 0.0f);
        a.setInterpolator(new DecelerateInterpolator());
        a.setDuration(250);
        return a;
    }
    //endregion

    //region GET FADE IN ANIMATION
    /**
     * Возвращает анимацию постепенного появления
     */
    public static AlphaAnimation createFadeInAnimation() {
        AlphaAnimation a = new AlphaAnimation(0.0f, 1.0f);
        a.setInterpolator(new DecelerateInterpolator());
        a.setDuration(250);
        return a;
    }
    //endregion

    //region START MAIN WINDOW
    /**
     * Запускает главное окно, если выполнены условия:
     * 1. Все данные подготовлены
     * 2. Анимация полностью завершена
     */
    public final void startMainIfReady() {
        // если анимация завершена и все данные получены, то запускаем основное окно
        if (animationDone && dataReady) {
            // A VIEW intent is reused and retargeted at MainActivity, so its data and extras reach
            // the main window. Any other launch starts MainActivity with a fresh intent.
            Intent intent = (launchIntent == null || !Intent.ACTION_VIEW.equals(launchIntent.getAction()) ? new Intent(this, MainActivity.class) : launchIntent.setClass(this, MainActivity.class));
            this.startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the main window does
            // not return here.
            this.finish();

        }
    }
    //endregion

    //region GET LOGO OFFSET Y
    /**
     * Вычисляет смещение по вертикали для логотипа исходя из размеров экрана
     * @param top Начальное либо конечное положение анимации
     * @return int Смещение относительно верхней границы экрана в пикселях
     */
    public final int getLogoOffsetY(boolean top) {
        // Integer division truncates before doubling. A height of 1000 gives 333 for the start and
        // 666 otherwise.
        return top? screenSize.y / 3: screenSize.y / 3 * 2;
    }
    //endregion

    //region ON CREATE
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppPreferences.loadPreferences();
        AppPreferences.loadPreferences();
        if (!"-".equalsIgnoreCase(AppPreferences.appLocale)){
            Context baseContext = getBaseContext();
            AppPreferences.loadPreferences();
            // "-" keeps the system locale. The override is applied before super.onCreate so the
            // layout inflates with it.
            TheApp.applyLocale(baseContext, StringUtils.parseLocale(AppPreferences.appLocale));
        }

        //Обрабатываем Intent, который запустил окно
        ActivityHelper.disableBackButtonForEveryCallBroadcast(this);
        // The launching intent is kept so startMainIfReady can forward a VIEW intent later.
        launchIntent = getIntent();

        TheApp.setCurrentActivity(this);

        TheApp.started = false;
        AppContext.pendingState = null;

        // Must be enabled before setContentView inflates any vector drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Инициализация и показ сплеша
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        screenSize = new Point();
        // screenSize must be filled before getLogoOffsetY is called below.
        getWindowManager().getDefaultDisplay().getSize(screenSize);

        //Анимация логотипа

        //1. Центр экрана по горизонтали
        int centerX = screenSize.x / 2;

        //2. Создаём конечный Y-оффсет
        int targetY_yOffset = screenSize.y / 2 - 75;

        //4. Получаем логотип из XML
        ImageView logo = (ImageView) findViewById(R.id.im_f_letter);

        //5. Получаем плотность экрана: 1 для обычного,..
        float density = getResources().getDisplayMetrics().density;
        //6. центр экрана минус 116dp
        int targetX_xOffset = centerX - Math.round(density * 116f);
        // X stays fixed, so the logo only moves down, from a third of the height to half the
        // height minus 75 px. At 1080x1920 with density 2 that is x 308, and y goes from 640 to
        // 885.
        final TranslateAnimation moveRigthAnimation = new TranslateAnimation(targetX_xOffset, targetX_xOffset, getLogoOffsetY(true), targetY_yOffset);
        moveRigthAnimation.setDuration(250);

        // false keeps each child's own interpolator, so the fade decelerates and the move keeps
        // its default.
        AnimationSet as = new AnimationSet(false);

        as.addAnimation(createFadeInAnimation());
        as.addAnimation(moveRigthAnimation);

        // Keeps the logo at its end position and full opacity after the set ends.
        as.setFillAfter(true);
        as.setAnimationListener(new SplashLetterAnimator(this, logo, centerX, targetY_yOffset, density, 0));//Регистрируем событие окончания анимации

        //7. Стартуем анимацию
        logo.startAnimation(as);

        //region Основной лоадер

        ClosureTask loader = AppContext.loader;
        ReadyListener readyListener = new ReadyListener(this);
        RemoteSettings remoteSettings = AppContext.remoteSettings;
        if (remoteSettings.loaded) {
            // Settings are already present, so readiness is reported at once without a network
            // load.
            readyListener.onResult(true);
        } else {
            // Ставим слушателя в очередь и запускаем загрузку, если она ещё не идёт
            ((List) loader.listeners).add(readyListener);
            // Only the caller that switches loading from false to true starts a load. Others just
            // wait in the listener list.
            if (((AtomicBoolean) loader.loading).compareAndSet(false, true)) {
                String baseUrl = remoteSettings.getBaseUrl();
                loader.load(baseUrl, new ToggleListener(loader, baseUrl));
            }
        }

        //endregion
    }
    //endregion
}
