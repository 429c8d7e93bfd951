// A small local stand-in for the app's backend API, written from the app's callers: the paths and
// parameters the app sends and the JSON keys its response handlers read. It serves the catalogue
// in stubs/data.json and keeps per-device state (keyed by the user_dev_token parameter) in memory.
// Node built-in modules only. Start: node stubs/server.js [port]   (no port: a free one)
// Prints "listening on <port>" once ready. Env/flag: STUB_APP_VERSION or --app-version X sets the
// version check_update reports (default 1.0, the app's own); STUB_LOG=1 logs requests to stderr.
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const zlib = require('zlib');

const args = process.argv.slice(2);
const flagAt = args.indexOf('--app-version');
const APP_VERSION = (flagAt >= 0 && args[flagAt + 1]) || process.env.STUB_APP_VERSION || '1.0';
if (!/^\d+(\.\d+)*$/.test(APP_VERSION)) { console.error('app version must be dotted integers, e.g. 2.0'); process.exit(2); }
const PORT = Number(args.find((a, i) => /^\d+$/.test(a) && (flagAt < 0 || i !== flagAt + 1)) || 0);
const PAGE = 24; // grid page size of every film list
const NOTI_PAGE = 20; // notifications per page
const DL_MAX_CHUNKS = 4; // speed-test download cap, in 1 MiB chunks

const DATA = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const TITLES = DATA.titles;
const byId = new Map(TITLES.map((t) => [t.id, t]));
const SERVERS = Object.keys(DATA.servers);

// ---- state ----
const devices = new Map(); // state key -> per-device state
const tokens = new Map(); // device token (the "code" of token_request) -> { userCode, confirmed, login }
const userCodes = new Map(); // user_code -> device token
const watches = new Map(); // title id -> { n, last } over all devices (popular, top_views)
const votes = new Map(); // title id -> { p, n } added by devices (post/rate)
const posted = new Map(); // title id -> comments added by devices (comments/add), shown to all
let tick = 0;
let nextPlaylistId = 1;
const now = () => (tick = Math.max(Date.now(), tick + 1));

function deviceState(p) {
  const key = p.user_dev_token ? 't:' + p.user_dev_token : 'g:' + (p.user_dev_id || '');
  if (!devices.has(key)) {
    devices.set(key, {
      key, fav: new Map(), wl: new Map(), history: new Map(), marks: new Set(), votes: new Map(),
      playlists: [], notiRead: new Set(), notiGone: new Set(), server: 'AUTO', lastSearched: []
    });
  }
  return devices.get(key);
}
const account = (c) => { const a = tokens.get(c.p.user_dev_token || ''); return a && a.confirmed ? a : null; };

// ---- helpers ----
function fail(status, message) { const e = new Error(message); e.status = status; throw e; }
const int = (v) => (v === undefined || v === null || v === '' || isNaN(Number(v)) ? null : Math.trunc(Number(v)));
const pad = (n) => String(n).padStart(2, '0');
const stamp = (ms) => { const d = new Date(ms); return `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())} ${pad(d.getHours())}:${pad(d.getMinutes())}`; };
const sha1 = (s) => crypto.createHash('sha1').update(String(s)).digest('hex');
const isSerial = (t) => t.section === 7 || t.section === 93 || t.section === 714;
const trName = (id) => DATA.translations[id] || String(id);
const title = (c, id) => byId.get(int(id)) || fail(404, 'no title with id ' + id);
const page = (list, c) => { const n = Math.max(1, int(c.p.page) || 1); return list.slice((n - 1) * PAGE, n * PAGE); };

function inSection(t, s) { // s0/s999 films, s93 takes 714 (anime series) too, s996 or s-1 = all
  if (s === null || s === 996 || s < 0) return true;
  if (s === 999 || s === 0) return t.section === 0;
  return t.section === s || (s === 93 && t.section === 714);
}

// X-APP-NO-* headers (presence counts) hide titles by genre, country or section (data.json).
function visible(c) {
  const rules = Object.keys(DATA.content_filters).filter((h) => h in c.req.headers).map((h) => DATA.content_filters[h]);
  return (t) => !rules.some((r) => (r.genres || []).some((g) => t.genres.includes(g)) ||
    (r.countries || []).some((x) => t.countries.includes(x)) || (r.sections || []).includes(t.section));
}

const rates = (t) => { const v = votes.get(t.id) || { p: 0, n: 0 }; return { p: t.rate_p + v.p, n: t.rate_n + v.n }; };
const comments = (t) => t.comments.concat(posted.get(t.id) || []);
const commentCount = (t) => comments(t).reduce((n, x) => n + 1 + x.replies.length, 0);
const SORT = {
  date: (t) => t.date, year: (t) => t.year, rating: (t) => { const r = rates(t); return r.p - r.n; },
  im_rating: (t) => Number(t.imdb_rating), kp_rating: (t) => Number(t.kp_rating), comm_num: commentCount,
  title: (t) => t.title.toLowerCase()
};
function sorted(list, by, dir) {
  const key = SORT[by] || SORT.date;
  const m = dir === 'asc' ? 1 : -1;
  return list.slice().sort((a, b) => { const x = key(a); const y = key(b); return (x < y ? -1 : x > y ? 1 : 0) * m || a.id - b.id; });
}

function quality(t) {
  const f = t.flags;
  const q = f.includes('q4') ? '4K' : f.includes('q2') ? '1080p+' : f.includes('qh') ? '1080p' : '720p';
  return q + (f.includes('h1') ? ' HDR' : '') + (f.includes('hv') ? ' HEVC' : '');
}
const qualities = (t) => [480, 720].concat(t.flags.includes('qh') ? [1080] : [], t.flags.includes('q4') ? [2160] : []);
const poster = (c, t) => `http://${c.host}/img/${t.poster ? t.id : 'none'}.png`;
function lastEpisode(t) {
  if (!isSerial(t)) return {};
  const s = t.seasons[t.seasons.length - 1];
  return { season: s.season, episode: String(s.episodes.length), translation: trName(s.translations[0]) };
}

// One entry of a film list (FilmListResponseHandler, TvChannelPrograms, FilmAdapter, suggest).
function item(c, t, withHistory) {
  const h = withHistory && c.st.history.get(t.id);
  const r = rates(t);
  return {
    section: t.section, id: t.id, alt_name: t.alt_name, title: t.title, original_title: t.original_title,
    poster: poster(c, t), quality: quality(t), last_episode: lastEpisode(t), rating: String(r.p - r.n), year: t.year,
    additional: h ? { watch_date: stamp(h.time), translation: h.translation, season: h.season, episode: h.episode } : null,
    categories: t.genres.map((g) => DATA.genres[g]), countries: t.countries.map((x) => DATA.countries[x]),
    date: t.date, favorited: c.st.fav.has(t.id), watch_later: c.st.wl.has(t.id)
  };
}
const list = (c, titles, withHistory) => page(titles.filter(visible(c)), c).map((t) => item(c, t, withHistory));
const bySection = (c) => (t) => inSection(t, int(c.p.section));
const seen = (t) => watches.get(t.id) || { n: 0, last: 0 };
const byRecent = (map) => [...map.keys()].sort((a, b) => map.get(b).time - map.get(a).time || b - a).map((id) => byId.get(id));

// catalog filter: dash-joined tokens g<genre> s<section> c<country> y<year> t<voice-over> and the
// quality flags qh (1080) q2 (1080+) q4 (4K) h1 (HDR) hv (HEVC). OR inside a kind, AND across kinds.
function catalogFilter(str) {
  const want = { g: [], s: [], c: [], y: [], t: [], q: [] };
  for (const m of String(str || '').matchAll(/(qh|q2|q4|h1|hv)|([gscyt])(-?\d+)/g)) {
    if (m[1]) want.q.push(m[1]); else want[m[2]].push(Number(m[3]));
  }
  const sections = want.s.filter((s) => s >= 0 && s !== 996);
  return (t) => (!want.g.length || want.g.some((g) => t.genres.includes(g))) &&
    (!sections.length || sections.some((s) => inSection(t, s))) &&
    (!want.c.length || want.c.some((x) => t.countries.includes(x))) &&
    (!want.y.length || want.y.includes(t.year)) &&
    (!want.t.length || want.t.some((x) => t.translations.includes(x))) &&
    want.q.every((q) => t.flags.includes(q));
}

function search(c, words) {
  const w = String(words || '').toLowerCase().split(/[^\p{L}\p{N}]+/u).filter(Boolean);
  if (!w.length) return [];
  const hits = TITLES.filter((t) => { const hay = `${t.title} ${t.original_title} ${t.alt_name} ${t.year}`.toLowerCase(); return w.every((x) => hay.includes(x)); });
  const starts = (t) => (t.title.toLowerCase().startsWith(w[0]) ? 0 : 1);
  return hits.sort((a, b) => starts(a) - starts(b) || (a.date < b.date ? 1 : -1)).filter(visible(c));
}

function toggle(c, map) {
  const t = title(c, c.m[1]);
  if (map.has(t.id)) { map.delete(t.id); return { id: null }; }
  map.set(t.id, { time: now() });
  return { id: t.id };
}

function links(c, t) { // player_links in the shapes FullMovie's regexes expect
  const base = `http://${c.host}/s${SERVERS.indexOf(c.st.server) + 1 || 1}/${sha1(c.st.key).slice(0, 10)}`;
  const qs = qualities(t);
  const trailer = [{ link: `${base}/t/${t.id}/trailer_[480,720].mp4`, translation: trName(t.translations[0]) }];
  if (!isSerial(t)) {
    return { movie: t.translations.map((tr) => ({ link: `${base}/m/${t.id}/${tr}/${t.alt_name}_[${qs}].mp4`, translation: trName(tr) })), playlist: {}, trailer };
  }
  const playlist = {};
  for (const s of t.seasons) {
    playlist[s.season] = {};
    for (const tr of s.translations) {
      const eps = playlist[s.season][trName(tr)] = {};
      s.episodes.forEach((e, i) => {
        const ep = { link: `${base}/v/${t.id}/${tr}/s${pad(s.season)}e${pad(i + 1)}_%s.mp4`, qualities: qs };
        const mark = `${t.id}:${s.season}:${i + 1}:`;
        if (c.st.marks.has(mark + trName(tr)) || c.st.marks.has(mark)) ep.watched = true;
        eps[i + 1] = ep;
      });
    }
  }
  return { movie: [], playlist, trailer };
}

function post(c, t) {
  const r = rates(t);
  const names = (ids) => ids.map((id) => DATA.persons.find((p) => p.id === id)).filter(Boolean);
  const shared = (o) => o.genres.filter((g) => t.genres.includes(g)).length;
  const relates = TITLES.filter((o) => o.id !== t.id && isSerial(o) === isSerial(t) && shared(o) > 0).filter(visible(c))
    .sort((a, b) => shared(b) - shared(a) || b.year - a.year).slice(0, 8)
    .map((o) => ({ id: o.id, alt_name: o.alt_name, poster: poster(c, o), title: o.title, year: o.year, category: o.genres.map((g) => DATA.genres[g]).join(', ') }));
  return {
    section: t.section, id: t.id, alt_name: t.alt_name, original_title: t.original_title, title: t.title, poster: poster(c, t),
    kp_rating: t.kp_rating, imdb_rating: t.imdb_rating, kp_votes: String(t.kp_votes), imdb_votes: String(t.imdb_votes),
    rip: 'WEB-DL ' + quality(t), short_story: t.story, year: t.year, year_end: t.year_end || 0, duration: t.duration,
    rating: String(r.p - r.n), favorited: c.st.fav.has(t.id), watch_later: c.st.wl.has(t.id), date: t.date,
    rate_p: r.p, rate_n: r.n, post_url: `http://${c.host}/${t.id}-${t.alt_name}.html`, last_episode: lastEpisode(t),
    serial_stats: isSerial(t) ? { status_text: t.status === 1 ? 'Ongoing' : 'Finished', status: t.status } : null,
    actors: names(t.actors).map((p) => p.name), found_actors: names(t.actors).map((p) => ({ id: p.id, name: p.name, original_name: p.original_name })),
    directors: names(t.directors).map((p) => p.name), categories: t.genres.map((g) => DATA.genres[g]),
    countries: t.countries.map((x) => DATA.countries[x]), relates, player_links: links(c, t)
  };
}

function torrents(c, t) {
  const leaf = (name, size, q, files, n) => {
    const h = sha1(`${t.id}/${n}`);
    return { title: name, size, quality: q, files, dl_link: `http://${c.host}/files/torrent/${t.id}-${n}.torrent`, magnet_link: `magnet:?xt=urn:btih:${h}&dn=${encodeURIComponent(name)}` };
  };
  if (!isSerial(t)) return t.torrents.map((x, i) => leaf(`${t.title} (${t.year}) ${x.quality}`, x.size, x.quality, x.files, i));
  const gb = (n) => `${(n * t.duration * 0.018).toFixed(1)} GB`;
  return t.seasons.map((s) => {
    const updated = s.episodes[s.episodes.length - 1][1];
    return {
      title: `Season ${s.season}`, files_count: s.episodes.length * s.translations.length, last_update: updated,
      translations: s.translations.map((tr) => ({
        title: trName(tr), files_size: gb(s.episodes.length), last_update: updated, files_count: s.episodes.length,
        episodes: s.episodes.map((e, i) => leaf(`${t.title} S${pad(s.season)}E${pad(i + 1)} ${e[0]}`, gb(1), quality(t), 1, `${s.season}-${tr}-${i + 1}`))
      }))
    };
  });
}

function profile(c) {
  const a = account(c);
  return {
    logged_in: !!a, login: a ? a.login : null, name: a ? a.name : null,
    avatar: a ? `http://${c.host}/img/avatar/${a.login}.png` : null,
    server: c.st.server, servers: DATA.servers, full_access: !!a,
    pro: false, pro_plus: false, trial: false, pro_expire: null, ads_disabled: false
  };
}

function notifications(c) {
  const ok = visible(c);
  return DATA.notifications.filter((n) => !c.st.notiGone.has(n.id) && ok(byId.get(n.post_id)));
}

function playlists(c) {
  if (!account(c)) fail(401, 'playlists need a signed-in account');
  return c.st.playlists;
}
const playlist = (c) => playlists(c).find((x) => x.id === int(c.p.pl_id)) || fail(404, 'no playlist ' + c.p.pl_id);

// ---- routes: [path regex, handler(ctx)] ; a returned value is sent as JSON ----
const routes = [
  [/^\/api\/v2\/catalog$/, (c) => list(c, sorted(TITLES.filter(catalogFilter(c.p.filter)), c.p.orderby, c.p.orderdir))],
  [/^\/api\/v2\/history$/, (c) => list(c, byRecent(c.st.history).filter(bySection(c)), true)],
  [/^\/api\/v2\/deferred$/, (c) => list(c, byRecent(c.st.wl).filter(bySection(c)))],
  [/^\/api\/v2\/favourites$/, (c) => {
    const favs = byRecent(c.st.fav).filter(bySection(c));
    return list(c, c.p.orderby ? sorted(favs, c.p.orderby, c.p.orderdir) : favs);
  }],
  // popular: catalogue views plus watches reported by any device; top_views ("now watching"):
  // titles watched most recently by any device first, then by the data's current-viewer count
  [/^\/api\/v2\/popular$/, (c) => list(c, TITLES.filter(bySection(c)).sort((a, b) => b.views + seen(b).n - a.views - seen(a).n || a.id - b.id))],
  [/^\/api\/v2\/top_views$/, (c) => list(c, TITLES.filter(bySection(c)).sort((a, b) => seen(b).last - seen(a).last || b.watching - a.watching || a.id - b.id))],
  [/^\/api\/v2\/search$/, (c) => list(c, search(c, c.p.story).filter(bySection(c)))],
  [/^\/api\/v2\/suggest$/, (c) => search(c, c.p.word).slice(0, 10).map((t) => ({
    id: t.id, alt_name: t.alt_name, section: t.section, title: t.title, year: t.year, original_title: t.original_title, poster: poster(c, t)
  }))],
  [/^\/api\/v2\/last-searched$/, (c) => {
    const keys = Object.keys(c.p).map((k) => /^id\[(\d*)\]$/.exec(k)).filter(Boolean);
    const ids = keys.sort((a, b) => Number(a[1]) - Number(b[1])).map((m) => int(c.p[m[0]]));
    c.st.lastSearched = ids;
    return ids.map((id) => byId.get(id)).filter(Boolean).filter(visible(c)).map((t) => item(c, t));
  }],
  [/^\/api\/v2\/toggle_fav\/(\d+)$/, (c) => toggle(c, c.st.fav)],
  [/^\/api\/v2\/toggle_wl\/(\d+)$/, (c) => toggle(c, c.st.wl)],
  [/^\/api\/v2\/history\/remove$/, (c) => {
    const id = int(c.p.id);
    if (!c.st.history.delete(id)) fail(404, 'title ' + c.p.id + ' is not in the history');
    return { status: 'ok', id };
  }],
  [/^\/api\/v2\/history\/clean$/, (c) => { const count = c.st.history.size; c.st.history.clear(); return { status: 'ok', count }; }],
  [/^\/api\/v2\/category_list$/, () => Object.fromEntries(Object.entries(DATA.genres).sort((a, b) => a[1].localeCompare(b[1])).map(([id, n]) => ['g' + id, n]))],
  [/^\/api\/v2\/filter_list$/, () => {
    const prefixed = (obj, p, byName) => Object.fromEntries(Object.entries(obj).sort((a, b) => (byName ? a[1].localeCompare(b[1]) : a[0] - b[0])).map(([id, n]) => [p + id, n]));
    const years = [...new Set(TITLES.map((t) => t.year))].sort((a, b) => b - a);
    return {
      sections: DATA.sections, countries: prefixed(DATA.countries, 'c', true), categories: prefixed(DATA.genres, 'g', true),
      years: Object.fromEntries(years.map((y) => ['y' + y, String(y)])), translations: prefixed(DATA.translations, 't')
    };
  }],
  [/^\/api\/v2\/check_update$/, (c) => ({
    version: APP_VERSION, update_url: `http://${c.host}/files/update.apk`, update_message: `Version ${APP_VERSION} of the app.`,
    ads_url: '', pro_url: `http://${c.host}/pro.html`, domain: `http://${c.host}/activate`
  })],
  [/^\/api\/v2\/token_request$/, (c) => {
    const code = crypto.randomBytes(16).toString('hex');
    let userCode;
    do userCode = Array.from(crypto.randomBytes(6), (b) => 'ABCDEFGHJKLMNPQRSTUVWXYZ23456789'[b % 32]).join(''); while (userCodes.has(userCode));
    tokens.set(code, { userCode, confirmed: false });
    userCodes.set(userCode, code);
    return { user_code: userCode, code, verification_url: `http://${c.host}/activate` };
  }],
  [/^\/api\/v2\/user_profile$/, (c) => profile(c)],
  [/^\/api\/v2\/change_server$/, (c) => {
    if (!account(c)) fail(401, 'sign in first');
    const paid = profile(c);
    if (!paid.pro && !paid.pro_plus && !paid.trial) fail(403, 'the video server can be chosen with PRO or a trial');
    if (!(c.p.vs_schg in DATA.servers)) fail(400, 'unknown server ' + c.p.vs_schg);
    c.st.server = c.p.vs_schg;
    return { server: c.st.server };
  }],
  [/^\/api\/v2\/post\/rate$/, (c) => {
    const t = title(c, c.p.id);
    const vote = String(c.p.vote || '').trim();
    if (vote !== '+' && vote !== '-') fail(400, 'vote must be + or -');
    const v = votes.get(t.id) || { p: 0, n: 0 };
    const old = c.st.votes.get(t.id);
    if (old) v[old === '+' ? 'p' : 'n']--;
    v[vote === '+' ? 'p' : 'n']++;
    votes.set(t.id, v);
    c.st.votes.set(t.id, vote);
    const r = rates(t);
    return { id: t.id, vote, rate_p: r.p, rate_n: r.n, rating: String(r.p - r.n) };
  }],
  [/^\/api\/v2\/post\/(\d+)$/, (c) => post(c, title(c, c.m[1]))],
  [/^\/api\/v2\/torrent\/(\d+)$/, (c) => torrents(c, title(c, c.m[1]))],
  [/^\/api\/v2\/comments\/add$/, (c) => {
    const t = title(c, c.p.id);
    const text = String(c.p.text || '').trim();
    if (!text) fail(400, 'a comment needs a text');
    const a = account(c);
    const all = TITLES.flatMap((x) => x.comments).concat([...posted.values()].flat());
    const x = { id: all.reduce((m, y) => Math.max(m, y.id), 0) + 1, user: a ? a.login : 'Guest', date: stamp(now()).slice(0, 10), text, replies: [] };
    posted.set(t.id, (posted.get(t.id) || []).concat([x]));
    return { status: 'ok', id: x.id };
  }],
  [/^\/api\/v2\/comments\/(\d+)$/, (c) => comments(title(c, c.m[1])).map((x) => {
    const one = (y, parent) => ({ id: y.id, parent_id: parent, date: y.date, text: y.text, gast_name: y.user, avatar: `http://${c.host}/img/avatar/${encodeURIComponent(y.user)}.png` });
    return Object.assign(one(x, 0), { children: x.replies.map((y) => one(y, x.id)) });
  })],
  [/^\/api\/v2\/episode_date\/(\d+)$/, (c) => {
    const t = title(c, c.m[1]);
    return { episodes: Object.fromEntries((t.seasons || []).map((s) => [s.season, s.episodes.map((e, i) => ({ number: i + 1, title: e[0], date: e[1] }))])) };
  }],
  [/^\/api\/v2\/person\/(\d+)$/, (c) => {
    const p = DATA.persons.find((x) => x.id === int(c.m[1])) || fail(404, 'no person ' + c.m[1]);
    const films = TITLES.filter((t) => t.actors.includes(p.id) || t.directors.includes(p.id)).filter(visible(c)).sort((a, b) => b.year - a.year || a.id - b.id)
      .map((t) => ({
        id: t.id, alt_name: t.alt_name, title: t.title, original_title: t.original_title, year: t.year, poster: poster(c, t),
        section: t.section, role: t.directors.includes(p.id) ? 'director' : 'actor'
      }));
    return { id: p.id, name: p.name, original_name: p.original_name, photo: `http://${c.host}/img/person/${p.id}.png`, born: p.born, films };
  }],
  [/^\/api\/v2\/add_watched$/, (c) => {
    const t = title(c, c.p.id);
    const h = { time: now(), translation: String(c.p.translation || ''), season: int(c.p.season), episode: int(c.p.episode) };
    if (!isSerial(t)) h.season = h.episode = null;
    c.st.history.delete(t.id);
    c.st.history.set(t.id, h);
    if (h.season !== null && h.episode !== null) c.st.marks.add(`${t.id}:${h.season}:${h.episode}:${h.translation}`);
    const w = watches.get(t.id) || { n: 0, last: 0 };
    watches.set(t.id, { n: w.n + 1, last: h.time });
    return { status: 'ok', id: t.id };
  }],
  [/^\/api\/v2\/notifications\/all$/, (c) => {
    const last = int(c.p.last_id) || 0;
    return notifications(c).filter((n) => !last || n.id < last).sort((a, b) => b.id - a.id).slice(0, NOTI_PAGE).map((n) => {
      const t = byId.get(n.post_id);
      return {
        id: n.id, text: n.text, date: n.date, read: c.st.notiRead.has(n.id),
        post_id: t.id, alt_name: t.alt_name, title: t.title, section: t.section, season: n.season, episode: n.episode
      };
    });
  }],
  [/^\/api\/v2\/notifications\/read$/, (c) => {
    const n = notifications(c).find((x) => x.id === int(c.p.id)) || fail(404, 'no notification ' + c.p.id);
    c.st.notiRead.add(n.id);
    return { status: 'ok', id: n.id };
  }],
  [/^\/api\/v2\/notifications\/readall$/, (c) => {
    const fresh = notifications(c).filter((n) => !c.st.notiRead.has(n.id));
    fresh.forEach((n) => c.st.notiRead.add(n.id));
    return { status: 'ok', count: fresh.length };
  }],
  [/^\/api\/v2\/notifications\/clean$/, (c) => {
    const all = notifications(c);
    all.forEach((n) => c.st.notiGone.add(n.id));
    return { status: 'ok', count: all.length };
  }],
  [/^\/my-playlists$/, (c) => playlists(c).map((x) => ({ id: x.id, name: x.name, items: x.items.length, highlighted: x.items.includes(int(c.p.post_id)) }))],
  [/^\/add-playlist$/, (c) => {
    const name = String(c.p.name || '').trim();
    if (!name) fail(400, 'a playlist needs a name');
    const pl = { id: nextPlaylistId++, name, items: [] };
    playlists(c).push(pl);
    return { id: pl.id, name: pl.name, items: 0 };
  }],
  [/^\/add-to-playlist$/, (c) => {
    const pl = playlist(c);
    const t = title(c, c.p.post_id);
    if (!pl.items.includes(t.id)) pl.items.push(t.id);
    return { status: 'ok', id: pl.id, items: pl.items.length };
  }],
  [/^\/remove-from-playlist$/, (c) => {
    const pl = playlist(c);
    const t = title(c, c.p.post_id);
    if (!pl.items.includes(t.id)) fail(404, 'title ' + t.id + ' is not in playlist ' + pl.id);
    pl.items = pl.items.filter((x) => x !== t.id);
    return { status: 'ok', id: pl.id, items: pl.items.length };
  }],
  // device-code sign-in: the one plain confirm step
  [/^\/activate$/, (c) => {
    if (!c.p.user_code) return send(c.res, 200, 'text/html; charset=utf-8', '<form>Code: <input name="user_code"> <button>Confirm</button></form>');
    const code = userCodes.get(String(c.p.user_code).trim().toUpperCase()) || fail(404, 'unknown user_code');
    const a = tokens.get(code);
    a.confirmed = true;
    a.login = a.login || String(c.p.login || 'user' + code.slice(0, 4)).replace(/[^\w.-]/g, '');
    a.name = a.name || 'User ' + a.login;
    return { status: 'ok', user_code: a.userCode, login: a.login };
  }],
  // speed test point (LibreSpeed-style) and its URLs
  [/^\/speedtest-srv$/, (c) => ({ name: 'Local test point', server: `http://${c.host}/speedtest/`, dlURL: 'download', ulURL: 'upload', pingURL: 'ping', getIpURL: 'getip' })],
  [/^\/speedtest\/ping$/, (c) => send(c.res, 200, 'text/plain', '')],
  [/^\/speedtest\/getip$/, (c) => {
    const ip = String(c.req.socket.remoteAddress || '').replace(/^::ffff:/, '');
    return 'isp' in c.p ? { processedString: ip, rawIspInfo: '' } : send(c.res, 200, 'text/plain', ip);
  }],
  [/^\/speedtest\/download$/, (c) => {
    const n = Math.min(Math.max(int(c.p.ckSize) || 1, 1), DL_MAX_CHUNKS);
    c.res.writeHead(200, { 'Content-Type': 'application/octet-stream', 'Content-Length': n * CHUNK.length, 'Cache-Control': 'no-store' });
    for (let i = 0; i < n; i++) c.res.write(CHUNK);
    c.res.end();
  }],
  [/^\/speedtest\/upload$/, (c) => send(c.res, 200, 'text/plain', '')],
  // files the replies point at
  [/^\/files\/update\.apk$/, (c) => send(c.res, 200, 'application/vnd.android.package-archive', Buffer.from(`placeholder update file, version ${APP_VERSION}\n`))],
  [/^\/files\/torrent\/([\w-]+)\.torrent$/, (c) => {
    const name = `${c.m[1]}.bin`;
    return send(c.res, 200, 'application/x-bittorrent', `d4:infod6:lengthi1024e4:name${name.length}:${name}12:piece lengthi16384e6:pieces20:${'0'.repeat(20)}ee`);
  }],
  [/^\/img\/([\w%.-]+(?:\/[\w%.-]+)?)\.png$/, (c) => {
    const h = Buffer.from(sha1(c.m[1]), 'hex');
    const rgb = c.m[1] === 'none' ? [160, 160, 160] : [64 + h[0] % 160, 64 + h[1] % 160, 64 + h[2] % 160];
    const square = c.m[1].includes('/'); // avatar/<name>, person/<id>
    return send(c.res, 200, 'image/png', png(square ? 48 : 40, square ? 48 : 60, rgb));
  }],
  [/^\/s\d+\/[^/]+\/.+\.mp4$/, (c) => send(c.res, 200, 'video/mp4', Buffer.alloc(4096))],
  [/^\/(\d+)-([\w-]+)\.html$/, (c) => { const t = title(c, c.m[1]); return send(c.res, 200, 'text/html; charset=utf-8', `<h1>${t.title} (${t.year})</h1><p>${t.story}</p>`); }],
  [/^\/pro\.html$/, (c) => send(c.res, 200, 'text/html; charset=utf-8', '<p>Paid plans are not offered by this local server.</p>')]
];

// ---- plumbing ----
const CHUNK = crypto.randomBytes(1 << 20);
const CRC = Array.from({ length: 256 }, (_, n) => { for (let k = 0; k < 8; k++) n = n & 1 ? 0xedb88320 ^ (n >>> 1) : n >>> 1; return n >>> 0; });
const crc32 = (b) => { let c = ~0; for (const x of b) c = CRC[(c ^ x) & 255] ^ (c >>> 8); return ~c >>> 0; };
function png(w, h, rgb) { // a solid-colour RGB PNG
  const chunk = (type, d) => {
    const td = Buffer.concat([Buffer.from(type), d]);
    const len = Buffer.alloc(4);
    const crc = Buffer.alloc(4);
    len.writeUInt32BE(d.length);
    crc.writeUInt32BE(crc32(td));
    return Buffer.concat([len, td, crc]);
  };
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(w, 0); ihdr.writeUInt32BE(h, 4); ihdr[8] = 8; ihdr[9] = 2;
  const row = Buffer.alloc(1 + w * 3);
  for (let x = 0; x < w; x++) row.set(rgb, 1 + x * 3);
  const idat = zlib.deflateSync(Buffer.concat(Array(h).fill(row)));
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', ihdr), chunk('IDAT', idat), chunk('IEND', Buffer.alloc(0))]);
}

function send(res, status, type, body) {
  if (res.headersSent) return;
  const buf = Buffer.isBuffer(body) ? body : Buffer.from(body);
  res.writeHead(status, { 'Content-Type': type, 'Content-Length': buf.length });
  res.end(res.req.method === 'HEAD' ? undefined : buf);
}
const json = (res, status, obj) => send(res, status, 'application/json; charset=utf-8', JSON.stringify(obj));

function parseBody(req, raw) { // urlencoded (what the app sends), multipart or JSON
  const type = String(req.headers['content-type'] || '');
  const text = raw.toString('utf8');
  if (type.includes('multipart/form-data')) {
    const out = {};
    const boundary = (/boundary="?([^";]+)/.exec(type) || [])[1];
    for (const part of boundary ? text.split('--' + boundary) : []) {
      const m = /name="([^"]*)"[^]*?\r\n\r\n([^]*)\r\n$/.exec(part);
      if (m) out[m[1]] = m[2];
    }
    return out;
  }
  if (type.includes('json')) { try { return JSON.parse(text) || {}; } catch (e) { return {}; } }
  return Object.fromEntries(new URLSearchParams(text));
}

const server = http.createServer((req, res) => {
  const url = new URL(req.url, 'http://stub');
  const host = req.headers.host || `127.0.0.1:${server.address().port}`;
  if (url.pathname === '/speedtest/upload') { req.resume(); req.on('end', () => send(res, 200, 'text/plain', '')); return; }
  const chunks = [];
  let size = 0;
  req.on('data', (d) => { size += d.length; if (size <= 1 << 20) chunks.push(d); });
  req.on('end', () => {
    const p = Object.assign(Object.fromEntries(url.searchParams), parseBody(req, Buffer.concat(chunks)));
    const c = { req, res, p, host, st: deviceState(p) };
    try {
      const route = routes.find(([re]) => (c.m = re.exec(url.pathname)));
      if (!route) fail(404, 'no such endpoint: ' + url.pathname);
      const out = route[1](c);
      if (out !== undefined && !res.headersSent) json(res, 200, out);
    } catch (e) {
      json(res, e.status || 500, { message: e.message });
    }
    if (process.env.STUB_LOG) console.error(req.method, req.url, res.statusCode);
  });
});

server.on('error', (e) => { console.error(e.message); process.exit(1); });
server.listen(PORT, '127.0.0.1', () => console.log(`listening on ${server.address().port}`));
