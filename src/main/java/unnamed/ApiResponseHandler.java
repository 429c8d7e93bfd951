/*
 * Handles HTTP responses from the async client in one of three modes chosen by the constructor.
 * Mode 0 checks the app version and writes a status line into a TextView. Mode 1 turns a JSON
 * array into a tree of TreeNode items and hands it to a ListCallback. Mode 2 builds a MediaInfo
 * for one title, refills the caller's node list with playable items, and updates static state on
 * FullMovie. The untyped fields target, context and owner hold different objects in each mode, and
 * each branch of onSuccess and onFailure casts them back. The details path also reads the previous
 * FullMovie.movieInfo and FullMovie.tempList to re-expand and re-select earlier positions, and
 * only replaces FullMovie.movieInfo at the very end.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.AboutActivity;
import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

public final class ApiResponseHandler extends AsyncHttpResponseHandler {


    /**
     * In mode 2 this is a WeakReference to the FullMovie screen, in mode 0 the TextView that shows
     * the status, and in mode 1 a WeakReference to the list being filled.
     */
    public final Object target;
    /**
     * In mode 0 this is the installed version string and in mode 1 the application Context. Mode 2
     * leaves it null until parseMovieInfo stores the MediaInfo it is building, which is why the
     * field is not final.
     */
    public Object context;
    /**
     * In mode 2 this is the node list that parseMovieInfo clears and refills in place, held
     * strongly. In mode 0 it is the AboutActivity, and in mode 1 a WeakReference to the callback.
     */
    public final Object owner;
    // 0: version check, 1: download list, 2: movie details
    public final int mode;

    /**
     * Details mode. The screen is reached only through the weak reference, so if it is gone when
     * the response arrives, get returns null and the tab changes are skipped.
     */
    public ApiResponseHandler(FullMovie fullMovie, ArrayList<TreeNode> treeNodes) {
        target = new WeakReference<FullMovie>(fullMovie);
        owner = treeNodes;
        mode = 2;
    }

    /**
     * Version-check mode. All three objects are held strongly and used in onSuccess without null
     * checks.
     */
    public ApiResponseHandler(AboutActivity activity, String currentVersion, TextView statusTextView) {
        owner = activity;
        context = currentVersion;
        target = statusTextView;
        mode = 0;
    }
    /**
     * List mode. Both the list and the callback are weak, so a cleared reference makes
     * parseSearchResults stop early or skip the notification. Toasts use the application Context
     * instead.
     */
    public ApiResponseHandler(ArrayList<TreeNode> sourceData, ListCallback secondaryCallback) {
        target = new WeakReference<ArrayList<TreeNode>>(sourceData);
        owner = new WeakReference<ListCallback>(secondaryCallback);
        context = TheApp.getAppContext();
        mode = 1;
    }

    /**
     * Creates a {@link FileSetSummary} object from a JSON object containing download information.
     *
     * @param entry a JSON object containing download information
     * @return a {@link FileSetSummary} object
     */
    public static FileSetSummary parseLinkInfo(JSONObject entry) {
        // Keys that are absent leave the FileSetSummary defaults untouched.
        FileSetSummary item = new FileSetSummary();
        if (entry.has("title")) {
            item.title = entry.optString("title", "");
        }
        if (entry.has("size")) {
            item.size = entry.optString("size", "");
        }
        if (entry.has("quality")) {
            item.quality = entry.optString("quality", "");
        }
        // optInt falls back to 0 when the value cannot be read as a number, so a non-numeric
        // "files" value yields a count of 0 rather than an exception.
        if (entry.has("files")) {
            item.fileCount = entry.optInt("files", 0);
        }
        if (entry.has("dl_link")) {
            item.downloadLink = entry.optString("dl_link", "");
        }
        if (entry.has("magnet_link")) {
            item.magnetLink = entry.optString("magnet_link", "");
        }
        return item;
    }

    /**
     * Convert an {@link FileSetSummary} object into a {@link TreeNode} object.
     *
     * @param upd the {@link FileSetSummary} object containing parsed information
     * @return a {@link TreeNode} instance corresponding to the {@link FileSetSummary} object
     */

    public static TreeNode toFileItem(FileSetSummary upd) {
        // Copies the six parsed fields one-to-one into the node's config. selected always starts
        // as false for a freshly built node.
        TorrentItemConfig config = new TorrentItemConfig();
        config.title = upd.title;
        config.quality = upd.quality;
        config.size = upd.size;
        config.fileCount = upd.fileCount;
        config.downloadLink = upd.downloadLink;
        config.magnetLink = upd.magnetLink;
        config.selected = false;
        return new TreeNode(config);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Mode 2 is the default branch, so any value other than 0 or 1 takes the details path.
        switch (mode) {
            case 0: {
                AboutActivity aboutActivity = (AboutActivity) owner;
                String responseString = new String(responseBody);
                String downloadedVersion;
                boolean isError;
                try {
                    JSONObject response = new JSONObject(responseString);
                    // "N/A" serves both as the fallback for a missing key and as the error marker.
                    // For example, a body of {"update_url":"x"} makes isError true, and the text
                    // then says the versions match.
                    downloadedVersion = response.optString("version", "N/A");
                    // The update URL is stored on the activity before the comparison, so it is set
                    // whatever the result. A missing key stores "".
                    aboutActivity.updateUrl = response.optString("update_url", "");
                    isError = "N/A".equals(downloadedVersion);

                    TextView textView = (TextView) target;

                    // Only a positive result from compareVersions against the installed version
                    // shows the available-version text. A zero or negative result, or a missing
                    // version, shows the match text.
                    if (!isError && CatalogLoader.compareVersions(downloadedVersion, (String) context) > 0) {
                        textView.setText(aboutActivity.getString(R.string.about_page_avaiable_ver, downloadedVersion));
                    } else {
                        textView.setText(aboutActivity.getString(R.string.about_page_versions_match));
                    }
                } catch (JSONException err) {
                    err.printStackTrace();
                }
            }
            break;
            case 1: {
                String jsonBody = new String(responseBody);
                try {
                    // The JSONArray constructor throws if the body is not an array, for example an
                    // error object. The toast then shows the raw body to the user.
                    this.parseSearchResults(new JSONArray(jsonBody));
                } catch (JSONException err) {
                    Toast.makeText((Context) context, ((Context) context).getResources().getString(R.string.api_error_extended, jsonBody), Toast.LENGTH_LONG).show();
                    err.printStackTrace();
                }
            }
            break;
            default: {
                String jsonBody = new String(responseBody);
                try {
                    this.parseMovieInfo(new JSONObject(jsonBody));
                } catch (JSONException err) {
                    err.printStackTrace();
                    Toast.makeText(TheApp.getAppContext(), TheApp.getAppContext().getString(R.string.api_error_extended, err.getMessage()), Toast.LENGTH_LONG).show();
                } finally {
                    // The finally block calls showListView after a successful parse and after a
                    // JSONException alike.
                    CatalogLoader.showListView();
                }
            }
            break;
        }
    }


    /*
    @param jsonArray - JSON-массив
    */
    public final void parseSearchResults(JSONArray jsonArray) {
        // If the list has already been collected, nothing is parsed and the callback is never
        // notified.
        WeakReference<ArrayList<TreeNode>> weakRef = (WeakReference<ArrayList<TreeNode>>) target;
        final ArrayList<TreeNode> items = weakRef.get();
        if (items == null) return;
        // The list is cleared and refilled in place, so the callback receives the same instance it
        // may already hold.
        items.clear();
        // The label lets the episode check further down abandon the whole current series object,
        // not just one translation.
        entries:
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject json = jsonArray.optJSONObject(i);
            if (json == null) continue;
            // The presence of dl_link decides the shape. Such an object becomes a single flat
            // item; anything else is treated as a series that has translations and episodes.
            if (json.has("dl_link")) {
                // нет дубляжей
                items.add(toFileItem(parseLinkInfo(json)));
            } else {
                // JSON-объект сериала
                TorrentSeries m = new TorrentSeries();
                if (json.has("title")) {
                    m.title = json.optString("title", "");
                }
                if (json.has("files_count")) {
                    m.filesCount = json.optInt("files_count", 0);
                }
                if (json.has("last_update")) {
                    m.lastUpdate = json.optString("last_update", "-");
                }

                // Only the series title reaches the tree. The counts and update date parsed into m
                // stay on m.
                TreeNode rootNode = new TreeNode(new Folder((String) m.title));
                // массив со списком дублированных переводов сериала
                JSONArray translationArray = json.optJSONArray("translations");
                // A series with no translations array is skipped entirely and never added to
                // items.
                if (translationArray == null) continue;
                for (int k = 0; k < translationArray.length(); ++k) {
                    // очередной дубляж
                    JSONObject tr = translationArray.optJSONObject(k);
                    // создаем экземпляр
                    Translation tl = new Translation();
                    if (tr.has("title")) {
                        tl.title = tr.optString("title", "-");
                    }
                    if (tr.has("files_size")) {
                        tl.filesSize = tr.optString("files_size", "-");
                    }
                    if (tr.has("last_update")) {
                        tl.lastUpdate = tr.optString("last_update", "-");
                    }
                    if (tr.has("files_count")) {
                        tl.filesCount = tr.optInt("files_count", 0);
                    }
                    // конвертация в дочерний узел
                    Folder folder = new Folder(tl.title);
                    folder.lastUpdate = tl.lastUpdate;
                    TreeNode node = new TreeNode(folder);
                    // массив эпизодов; без него сериал в список не попадает
                    JSONArray episodeArray = tr.optJSONArray("episodes");
                    // A translation without an episodes array drops the whole series, including
                    // translations already added to rootNode, because items.add is never reached.
                    // For example, translations [A with episodes, B without] leave no entry for
                    // that series.
                    if (episodeArray == null) continue entries;
                    for (int episodeIndex = 0; episodeIndex < episodeArray.length(); ++episodeIndex) {
                        JSONObject episodeDict = episodeArray.optJSONObject(episodeIndex);
                        // Non-object entries in the episode array are skipped without notice.
                        if (episodeDict != null) {
                            // Each episode is recorded twice: as a child node in the tree, and as
                            // a FileSetSummary in tl.episodes.
                            FileSetSummary upd = parseLinkInfo(episodeDict);
                            node.addChild(toFileItem(upd));
                            tl.episodes.add(upd);
                        }
                    }
                    rootNode.addChild(node);
                    ((ArrayList) m.translations).add(tl);
                }
                items.add(rootNode);
            }
        }
        // The callback is read only after the list is complete. If it has been collected, items
        // stays filled but nobody is told.
        ListCallback secondaryCallback = ((WeakReference<ListCallback>) owner).get();
        if (secondaryCallback != null) secondaryCallback.replaceItems(items);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Version-check failures are silent. List failures show the body, or the literal "NULL"
        // when there is none, such as on a connection error. Details failures call showListView,
        // as success does, and then show a generic error.
        switch (mode) {
            case 1: {
                String body = responseBody == null ? "NULL" : new String(responseBody);
                Toast.makeText((Context) context, ((Context) context).getResources().getString(R.string.api_error_extended, body), Toast.LENGTH_LONG).show();
            }
            break;
            case 0:
                break;
            default:
                CatalogLoader.showListView();
                Toast.makeText(TheApp.getAppContext(), R.string.api_error, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Обработка JSON от API.
     *
     * @param data JSON-объект от API.
     */
    public final void parseMovieInfo(final JSONObject data) {
        // optInt returns 0 when "section" is missing, which is not in the set below, so such
        // titles count as not serial.
        int sectId = data.optInt("section");
        /*
         * Категории, к которым относятся сериалы
         */
        List<Integer> sectIdSet = Arrays.asList(7, 714, 93);
        // isSerial is used again at the end to decide whether the episode-dates tab is removed.
        final boolean isSerial = sectIdSet.contains(sectId);
        // Информация о тайтле
        context = new MediaInfo();
        /*
         * Извлекаем данные
         */
        ((MediaInfo) context).section = sectId;
        ((MediaInfo) context).serial = isSerial;
        ((MediaInfo) context).id = data.optInt("id");
        ((MediaInfo) context).altName = data.optString("alt_name");
        ((MediaInfo) context).originalTitle = Html.fromHtml(data.optString("original_title")).toString();
        ((MediaInfo) context).title = Html.fromHtml(data.optString("title")).toString();
        ((MediaInfo) context).poster = data.optString("poster");
        ((MediaInfo) context).kpRating = data.optString("kp_rating");
        ((MediaInfo) context).quality = data.optString("imdb_rating");
        ((MediaInfo) context).posterUrl = data.optString("kp_votes");
        ((MediaInfo) context).imdbVotes = data.optString("imdb_votes");
        ((MediaInfo) context).rip = data.optString("rip");
        ((MediaInfo) context).shortStory = data.optString("short_story");
        ((MediaInfo) context).year = data.optInt("year");
        ((MediaInfo) context).yearEnd = data.optInt("year_end");
        ((MediaInfo) context).runtime = data.optInt("duration");
        ((MediaInfo) context).userRating = data.optString("rating");
        ((MediaInfo) context).favorite = data.optBoolean("favorited"); // Избранное
        ((MediaInfo) context).watchLater = data.optBoolean("watch_later");
        ((MediaInfo) context).date = data.optString("date");
        ((MediaInfo) context).dislikes = data.optInt("rate_n");
        ((MediaInfo) context).likes = data.optInt("rate_p");
        ((MediaInfo) context).lastEpisode = data.optJSONObject("last_episode");
        /*
         * Переносим непустые значения из текущего movieInfo
         */
        if (FullMovie.movieInfo.translationHash.length() > 0) {
            ((MediaInfo) context).translationHash = FullMovie.movieInfo.translationHash;
        }
        // MediaInfo is rebuilt on every load, so the saved translation, season and episode are
        // copied from the old FullMovie.movieInfo, which has not been replaced yet. Only non-empty
        // hashes and a positive episode are copied, so an empty value never wipes a saved one.
        if (FullMovie.movieInfo.seasonHash.length() > 0) {
            ((MediaInfo) context).seasonHash = FullMovie.movieInfo.seasonHash;
        }
        int expEpi = FullMovie.movieInfo.episode;
        if (expEpi > 0) ((MediaInfo) context).episode = expEpi;

        // Дополнительно
        if (data.has("serial_stats") && !data.isNull("serial_stats")) {
            // optJSONObject returns null when serial_stats is not an object, so the status fields
            // then keep their defaults.
            JSONObject stats = data.optJSONObject("serial_stats");
            if (stats != null) {
                ((MediaInfo) context).seriesStatus = stats.optString("status_text", "");
                ((MediaInfo) context).seriesStatusCode = stats.optInt("status", 0);
            }
        }

        // Актеры (в виде списка строк)
        JSONArray actors = data.optJSONArray("actors");
        // Each actor is read with optString, so a non-string element is stored as its text form.
        if (actors != null) {
            for (int i = 0, len = actors.length(); i < len; ++i) {
                ((MediaInfo) context).actorNames.add(actors.optString(i));
            }
        }

        // Подробная информация об актерах
        JSONArray foundedActors = data.optJSONArray("found_actors");
        // Only id and name are kept from each detailed actor entry. Non-object entries are
        // skipped.
        if (foundedActors != null) {
            for (int i = 0, len = foundedActors.length(); i < len; ++i) {
                JSONObject item = foundedActors.optJSONObject(i);
                if (item != null) {
                    PageInfo actor = new PageInfo();
                    actor.id = item.optInt("id");
                    actor.name = item.optString("name");
                    item.optString("original_name");
                    ((MediaInfo) context).actorList.add(actor);
                }
            }
        }
        // Режиссеры
        JSONArray directors = data.optJSONArray("directors");
        // Directors are kept as plain strings in their JSON order.
        if (directors != null) {
            for (int i = 0, len = directors.length(); i < len; ++i) {
                ((MediaInfo) context).directorList.add(directors.optString(i));
            }
        }
        // Студии
        Object jsonObj = data.opt("categories"); // переносим сюда массив со студиями
        //noinspection ConstantConditions
        JSONArray studioArray = (jsonObj instanceof JSONArray) ? (JSONArray) jsonObj : null;
        // The "categories" array feeds genreList, and it is only used when the value really is an
        // array.
        if (studioArray != null) {
            for (int i = 0, len = studioArray.length(); i < len; ++i) {
                ((MediaInfo) context).genreList.add(studioArray.optString(i));
            }
        }
        // Страны
        JSONArray countryArray = data.optJSONArray("countries");
        // Countries are kept as plain strings in their JSON order.
        if (countryArray != null) {
            for (int i = 0, len = countryArray.length(); i < len; ++i) {
                ((MediaInfo) context).countryList.add(countryArray.optString(i));
            }
        }
        // Рекомендуемые фильмы
        jsonObj = data.opt("relates");
        // "relates" must be an array. Any other type, or a missing key, leaves relatedList empty.
        JSONArray recommendedMovies = (jsonObj instanceof JSONArray) ? (JSONArray) jsonObj : null;
        if (recommendedMovies != null) {
            for (int i = 0, len = recommendedMovies.length(); i < len; ++i) {
                JSONObject relatedDict = recommendedMovies.optJSONObject(i);
                if (relatedDict != null) {
                    RelatedMovie item = new RelatedMovie();
                    item.id = relatedDict.optInt("id");
                    item.altName = relatedDict.optString("alt_name");
                    item.poster = relatedDict.optString("poster");
                    item.title = relatedDict.optString("title");
                    item.year = relatedDict.optInt("year");
                    item.category = relatedDict.optString("category");
                    // Related titles take the serial flag of the current title, not a value from
                    // their own JSON.
                    item.serial = ((MediaInfo) context).serial;
                    ((MediaInfo) context).relatedList.add(item);
                }
            }
        }

        /*
         * Ссылки на видео
         */
        // Получаем список имеющихся ссылок на плейлист фильма или сериала
        jsonObj = data.opt("player_links");
        // When player_links is missing or not an object, the owner list, the link adapter and the
        // trailers are all left untouched.
        JSONObject vls = (jsonObj instanceof JSONObject) ? (JSONObject) jsonObj : null;
        if (vls != null) {
            final List<TreeNode> localCatalogList = ((List)(this.owner));
            // The list is cleared once, and both the movie and playlist sections append to it. If
            // both are present, the movie items come first.
            localCatalogList.clear();

            /*
             *  Фильм
             */
            jsonObj = vls.opt("movie");
            JSONArray catalog = (jsonObj instanceof JSONArray) ? (JSONArray) jsonObj : null;
            if (catalog != null && catalog.length() > 0) {
                // Stays 0 when no translation's encoded name equals the remembered title. It is
                // written to lastWatchedRow on every pass, so the final value is the last match.
                int preferredSeasonIndex = 0; // позиция текущего дубляжа
                // Добавляем тайтлы фильма
                for (int i = 0, len = catalog.length(); i < len; ++i) {
                    QualityChooser qc = new QualityChooser();
                    JSONObject rc = catalog.optJSONObject(i);
                    // Each movie translation's link string is handed to parseQualities, which
                    // fills the chooser's quality data.
                    qc.parseQualities(rc.optString("link"));
                    qc.title = rc.optString("translation");
                    qc.translation = rc.optString("translation");
                    String encodedTranslation;
                    try {
                        // If hashing is unavailable the hash becomes "", which matches only an
                        // empty saved translationHash.
                        encodedTranslation = Base64Codec.hash(rc.optString("translation"));
                    } catch (NoSuchAlgorithmException e1) {
                        e1.printStackTrace();
                        encodedTranslation = "";
                    }
                    // Находим в списке дубляжей текущий дубляж
                    if (FullMovie.movieInfo != null && FullMovie.movieInfo.translationHash.equalsIgnoreCase(encodedTranslation))
                        preferredSeasonIndex = i;

                    // Добавляем новый пункт со списком качеств в родительском списке

                    try {
                        // A failure while building one item skips that translation but keeps the
                        // loop going. The remembered position is the index into the JSON array,
                        // not into the list.
                        final String title = qc.getTitle();
                        final TreeNode added = new TreeNode(new ViewedVideoItem(title, qc));
                        localCatalogList.add(added);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((MediaInfo) context).lastWatchedRow = preferredSeasonIndex;
                }
            }

            /*
             * Сериал
             */
            jsonObj = vls.opt("playlist");
            // Playlist keys are season numbers. They are parsed as integers and sorted
            // numerically, so "10", "2" and "1" become 1, 2, 10.
            JSONObject tl_playlist = (jsonObj instanceof JSONObject) ? (JSONObject) jsonObj : null;
            if (tl_playlist != null && tl_playlist.length() > 0) {
                Iterator<String> sea_iter = tl_playlist.keys();
                ArrayList<Integer> sea_nums = new ArrayList<>();
                // Сортируем списки сезонов
                while (sea_iter.hasNext()) sea_nums.add(Integer.valueOf(sea_iter.next()));
                Collections.sort(sea_nums);
                // seasonIndex counts season folders actually added. selectedSeasonIndex starts at
                // the chosen season's ordinal and then gains offsets for the dub and the episode.
                int seasonIndex = 0; // порядковый номер добавленной папки сезона
                int selectedSeasonIndex = 0; // позиция выбранного элемента
                // Обходим каждый дубляж по сезонам
                for (int i = 0, len = sea_nums.size(); i < len; ++i) {
                    // Находим список текущих дубляжей
                    final JSONObject dubs = tl_playlist.optJSONObject(String.valueOf(sea_nums.get(i)));
                    // A season whose value is not an object is skipped and does not advance
                    // seasonIndex.
                    if (dubs == null) continue;
                    // Получаем название сезона
                    String seasonTitle = TheApp.getAppContext().getResources().getString(R.string.folder_season_name, sea_nums.get(i));
                    // Добавляем папку для текущего сезона (пока она закрыта)
                    FolderListItem folderItem = new FolderListItem(seasonTitle);
                    TreeNode seasonFolder = new TreeNode(folderItem);
                    // Нужно ли открыть текущую папку сезона?
                    boolean b = false;
                    // A season opens if its digest is in FullMovie.tempList, checked first, or if
                    // it matches the saved seasonHash. b marks this season as the selected one for
                    // the dub and episode offsets that follow.
                    if (FullMovie.tempList != null && FullMovie.tempList.contains(folderItem.digest) && !seasonFolder.expanded) {
                        seasonFolder.expand();
                        selectedSeasonIndex = seasonIndex;
                        b = true;
                    } else if (folderItem.digest.equalsIgnoreCase(FullMovie.movieInfo.seasonHash) && !seasonFolder.expanded) {
                        seasonFolder.expand();
                        selectedSeasonIndex = seasonIndex;
                        b = true;
                    }
                    // Добавляем папку отдельного сезона в список
                    localCatalogList.add(seasonFolder);
                    // This is the season folder's position in the top-level list. Every episode
                    // item in this season stores it as seasonIndex.
                    final int seasonPos = localCatalogList.size() - 1;
                    seasonIndex++;
                    // Получаем список дубляжей для текущего сезона
                    Iterator<String> epi_iter = dubs.keys();
                    // j counts the dubs of this season that were kept. A dub skipped below with
                    // continue does not advance it.
                    int j = 0;
                    while (epi_iter.hasNext()) {   /* Обходим список дубляжей текущего сезона */
                        final String currentEpisode = epi_iter.next();  // Название текущего дубляжа
                        int episodeCount; // Кол-во эпизодов для текущего дубляжа
                        JSONObject currentEpisodeObject = dubs.optJSONObject(currentEpisode); // Серии текущего дубляжа
                        // A dub's episodes may arrive as an array instead of an object. The array
                        // is rebuilt as an object keyed "0", "1" and so on, so the same loop
                        // handles both. A value that is neither shows a short toast naming the dub
                        // and is skipped.
                        if (currentEpisodeObject == null) {
                            currentEpisodeObject = new JSONObject();
                            JSONArray strangeArray;
                            if ((strangeArray = dubs.optJSONArray(currentEpisode)) == null) {
                                Toast.makeText(
                                        TheApp.getAppContext(),
                                        TheApp.getAppContext().getString(R.string.json_parse_error, currentEpisode),
                                        Toast.LENGTH_SHORT
                                ).show();
                                continue;
                            } else {
                                for (int y = 0; y < strangeArray.length(); ++y) {
                                    try {
                                        currentEpisodeObject.put(String.valueOf(y), strangeArray.opt(y));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // The count covers every entry, including entries that are later skipped
                        // because they are not objects or have no qualities.
                        episodeCount = currentEpisodeObject.length();

                        FolderListItem dubItem = new FolderListItem(episodeCount, currentEpisode);
                        TreeNode node = new TreeNode(dubItem);

                        // Если текущий дубляж открыт
                        boolean k = false;
                        // Offsets are added only when this season was also selected (b). From a
                        // tempList match the dub adds j. From a hash match it adds j+2. For
                        // example, season ordinal 1 with its second dub (j=1) matched by hash
                        // gives 1 + 3 = 4.
                        if (FullMovie.tempList != null && FullMovie.tempList.contains(dubItem.digest) && !node.expanded) {
                            node.expand();
                            if (b) {
                                selectedSeasonIndex += j;
                                k = true;
                            }
                        } else if (dubItem.digest.equalsIgnoreCase(FullMovie.movieInfo.translationHash) &&
                                folderItem.digest.equalsIgnoreCase(FullMovie.movieInfo.seasonHash) &&
                                !node.expanded) {
                            node.expand();
                            if (b) {
                                selectedSeasonIndex += j + 2;
                                k = true;
                            }
                        }
                        ++j; // счетчик дубляжей

                        // Добавляем узел текущего дубляжа в папку сезона
                        seasonFolder.addChild(node);
                        // dubPos is the dub's index among the season's children. Each episode item
                        // stores it as translationIndex.
                        final int dubPos = seasonFolder.children.size() - 1;
                        Iterator<String> eps_iter = currentEpisodeObject.keys();
                        // сортируем список серий
                        ArrayList<Integer> epi_nums = new ArrayList<>();
                        while (eps_iter.hasNext()) epi_nums.add(Integer.valueOf(eps_iter.next()));
                        Collections.sort(epi_nums);
                        // Once the dub's episodes are done, ep_links is stored in episodePlaylists
                        // under the season number, "_" and the dub name, for example "2_" followed
                        // by the dub name. The list is ordered by episode number.
                        ArrayList<QualityPair> ep_links = new ArrayList<>();
                        int episodeIndex = 0; // счетчик добавленных серий
                        // Обходим каждую серию в текущем сезоне
                        for (Integer val : epi_nums) {
                            JSONObject entry = currentEpisodeObject.optJSONObject(String.valueOf(val));
                            if (entry != null) {
                                // A "watched" key, whatever its value, marks both this episode and
                                // the whole dub as watched.
                                int t = 0; // метка просмотренности текущего эпизода
                                if (entry.has("watched")) {
                                    ((FolderListItem) node.data).watched = true; // показываем, что данный дубляж просмотрен
                                    t = 1; // этот эпизод просмотрен
                                }
                                QualityChooser qc = new QualityChooser();
                                qc.formatTemplate = entry.optString("link");
                                qc.episodeNumber = val;
                                qc.seasonNumber = sea_nums.get(i);
                                qc.availableQualities = new ArrayList<>();
                                qc.translation = currentEpisode;
                                // Episodes without a qualities array produce no item and no
                                // playlist entry, and they do not advance episodeIndex.
                                JSONArray episodeQualities = entry.optJSONArray("qualities");
                                if (episodeQualities != null) {
                                    // The maximum starts from the first element. optInt gives 0
                                    // for non-numeric elements.
                                    int maxQuality = episodeQualities.optInt(0);
                                    for (int l = 0; l < episodeQualities.length(); ++l) {
                                        int currentQuality = episodeQualities.optInt(l);
                                        qc.availableQualities.add(currentQuality);
                                        AppPreferences.loadPreferences();
                                        Integer selectedQuality;
                                        // The choice is redone on every pass, but only the last
                                        // pass counts. The result is the default quality if it is
                                        // listed, otherwise the highest. For example,
                                        // [360,720,1080] with a default of 720 gives 720; with a
                                        // default of 480 it gives 1080.
                                        if (!qc.availableQualities.contains(AppPreferences.defaultQuality)) {
                                            selectedQuality = (Integer) Collections.max(qc.availableQualities);
                                        } else {
                                            AppPreferences.loadPreferences();
                                            selectedQuality = AppPreferences.defaultQuality;
                                        }
                                        qc.selectedQuality = selectedQuality;
                                        // находим максимально доступное качество
                                        if (currentQuality > maxQuality) {
                                            maxQuality = currentQuality;
                                        }
                                    }
                                    // Each playlist entry pairs the episode's highest quality with
                                    // its link template.
                                    QualityPair qualityPair = new QualityPair(maxQuality, qc.formatTemplate);
                                    ep_links.add(qualityPair);
                                    ViewedVideoItem videoItem = new ViewedVideoItem(qc.getTitle(), qc);
                                    TreeNode newChild = new TreeNode(videoItem);
                                    // An episode counts as viewed if the item already says so or
                                    // the JSON marked it watched. Either way the dub folder is
                                    // flagged as watched.
                                    if (!videoItem.viewed && t != 0)
                                        videoItem.viewed = true; // этот эпизод просмотрен
                                    if (videoItem.viewed) {
                                        FolderListItem flg = ((FolderListItem) node.data);
                                        if (!flg.watched) {
                                            flg.watched = true;
                                        }
                                    }
                                    // k is true only when both the season and the dub were
                                    // selected. The title is compared with the localized "episode
                                    // N" string built from the old movieInfo's episode, and a
                                    // match adds the episode's position to the selected row.
                                    if (k && qc.getTitle().equalsIgnoreCase(TheApp.getAppContext().getResources().getString(R.string.episode_number, FullMovie.movieInfo.episode))) {
                                        selectedSeasonIndex += episodeIndex;
                                    }
                                    episodeIndex++;
                                    // Добавляем ссылку на текущий эпизод
                                    videoItem.seasonIndex = seasonPos;
                                    videoItem.translationIndex = dubPos;
                                    node.addChild(newChild);
                                }
                            }
                        }
                        ((MediaInfo) context).episodePlaylists.put(sea_nums.get(i) + "_" + currentEpisode, ep_links);
                        ((MediaInfo) context).lastWatchedRow = selectedSeasonIndex;
                    }
                }
            }

            // The link adapter gets the refilled list even when neither a movie nor a playlist was
            // present, in which case the list is empty.
            if (CatalogLoader.linkTreeAdapter != null) CatalogLoader.linkTreeAdapter.replaceItems(localCatalogList);
            JSONArray tr_playlist = vls.optJSONArray("trailer");
            // Trailers are replaced only when the array is non-empty. A missing or empty array
            // keeps the previous trailers.
            if (tr_playlist != null && tr_playlist.length() > 0) {
                FullMovie.trailersAdapter.clearItems();
                for (int i = 0, len = tr_playlist.length(); i < len; ++i) {
                    // Получаем удобочитаемые элементы с данными
                    QualityChooser trailer = new QualityChooser();
                    JSONObject tr_tl = tr_playlist.optJSONObject(i);
                    if (tr_tl != null) {
                        trailer.parseQualities(tr_tl.optString("link"));
                        trailer.title = tr_tl.optString("translation");
                        FullMovie.trailersAdapter.items.add(trailer);
                    }
                }
                FullMovie.trailersAdapter.notifyDataSetChanged();
            }
        }
        /*
         * Обновить данные в экземпляре главного класса FullMovie
         */
        FullMovie.movieInfo = (MediaInfo) context; // обновляем информацию о текущем фильме
        // optString returns "" when post_url is missing, so fullLink becomes empty rather than
        // keeping the old value.
        FullMovie.fullLink = data.optString("post_url"); // обновление ссылки на страницу фильма
        FullMovie fullMovie = ((WeakReference<FullMovie>) target).get();
        // For non-serial titles the episode-dates tab (index 5) is removed. If it was selected,
        // TabLayout selects the tab before it.
        if (fullMovie != null && !isSerial) { // Удаляем вкладку информации о сериале, если это не сериал
            if (fullMovie.pagerAdapter != null) {
                // The null check makes repeat loads harmless. Once tab 5 is gone getTabAt returns
                // null, and only pageCount and the notify run again.
                final TabLayout.Tab seasonsTab = fullMovie.tabLayout.getTabAt(5);
                if (seasonsTab != null) {
                    fullMovie.tabLayout.removeTabAt(5);
                }
                fullMovie.tabLayout.invalidate();
                fullMovie.pagerAdapter.pageCount = 5;
                fullMovie.pagerAdapter.notifyDataSetChanged();
            }
        }
    }
}
