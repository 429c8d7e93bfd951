#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for; exec-maven-plugin runs this in generate-sources.

1. Each AAR's classes.jar and libs/*.jar are unpacked into target/classes (test-only AARs into
   target/test-classes), so javac and surefire see them.
2. Each library's res/ is copied to target/android/lib-res and normalised for Debian's aapt 1,
   without changing its meaning.
3. android: resources newer than framework-res.apk (API 29) get a second framework, fw-shim.apk,
   with their real ids from android-all, so that aapt accepts references to them.
4. aapt makes R.java for the app and the resource APK; every library package gets an R whose
   nested classes extend the app's.
5. Robolectric's test_config.properties points at the manifest and the resource APK.

Usage: android_build.py <android-all.jar>   (run from the project root)
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ANDROID_ALL = sys.argv[1]
TARGET = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'net.lorrimex.lorrimex'
OUT = os.path.join(TARGET, 'android')
LIB_RES = os.path.join(OUT, 'lib-res')
R_DIR = os.path.join(TARGET, 'generated-sources', 'r')
TYPES = ('anim', 'animator', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'font', 'fraction', 'id',
         'integer', 'interpolator', 'layout', 'menu', 'mipmap', 'plurals', 'raw', 'string', 'style', 'styleable',
         'transition', 'xml')


def unpack_classes(aar, dest):
    stamp = os.path.join(dest, '.aar-' + os.path.basename(aar))
    if os.path.exists(stamp):
        return
    os.makedirs(dest, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with z.open(name) as jar_file, zipfile.ZipFile(jar_file) as jar:
                    for entry in jar.namelist():
                        if entry.endswith('/') or entry.endswith('module-info.class') or (
                                entry.startswith('META-INF/') and re.search(r'\.(SF|RSA|DSA|EC)$|MANIFEST', entry)):
                            continue
                        jar.extract(entry, dest)
    open(stamp, 'w').close()


def library_package(aar):
    with zipfile.ZipFile(aar) as z:
        return re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)


def normalise_values(text, macros):
    text = re.sub(r'<macro name="([^"]+)">(.*?)</macro>', lambda m: macros.setdefault(m.group(1), m.group(2)) and '',
                  text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>',
                  text)

    def styleable(m):
        seen, out = set(), []
        for attr in re.finditer(r'<attr((?:\s+[\w:]+="[^"]*")*)\s*(/>|>.*?</attr>)', m.group(2), re.S):
            name = re.search(r'\sname="([^"]+)"', attr.group(1)).group(1)
            if name in seen:
                continue
            seen.add(name)
            out.append(f'<attr name="{name}"/>' if name.startswith('android:') else attr.group(0))
        return f'<declare-styleable {m.group(1)}>' + ''.join(out) + '</declare-styleable>'

    return re.sub(r'<declare-styleable ([^>]*)>(.*?)</declare-styleable>', styleable, text, flags=re.S)


def copy_library_res(aar, dest, macros):
    """Copies res/ out of the AAR, normalised; returns the @+id names its files declare."""
    ids = set()
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if not name.startswith('res/') or name.endswith('/'):
                continue
            data = z.read(name)
            path = os.path.join(dest, name[4:])
            os.makedirs(os.path.dirname(path), exist_ok=True)
            if name.endswith('.xml'):
                text = data.decode('utf-8')
                if '/values' in name:
                    text = normalise_values(text, macros)
                ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', text))
                data = text.encode('utf-8')
            open(path, 'wb').write(data)
    return ids


def resolve_macros(dirs, macros):
    for d in dirs:
        for path in glob.glob(os.path.join(d, '**', '*.xml'), recursive=True):
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def framework_names():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/[\w.]+)', dump))


def framework_ids(kind):
    out = subprocess.run(['javap', '-constants', '-cp', ANDROID_ALL, f'android.R${kind}'], capture_output=True,
                         text=True).stdout
    return {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', out)}


def framework_shim(res_dirs):
    """Builds fw-shim.apk for the android: resources that framework-res.apk lacks; returns its path or None."""
    refs = set()
    for d in res_dirs:
        for path in glob.glob(os.path.join(d, '**', '*.xml'), recursive=True):
            text = open(path, encoding='utf-8').read()
            refs.update('attr/' + a for a in re.findall(r'(?:name="|\?)android:(?:attr/)?(\w+)', text))
            refs.update(re.findall(r'@android:(\w+/\w+)', text))
            refs.update('attr/' + a for a in re.findall(r'\sandroid:(\w+)=', text))
    missing = sorted(r for r in refs - framework_names() if r.split('/')[0] in TYPES)
    if not missing:
        return None
    shim = os.path.join(OUT, 'fw-shim')
    shutil.rmtree(shim, ignore_errors=True)
    os.makedirs(os.path.join(shim, 'res', 'values'))
    public, values, ids = [], [], {}
    for ref in missing:
        kind, name = ref.split('/')
        if kind not in ids:
            ids[kind] = framework_ids(kind)
        if name not in ids[kind]:
            continue
        public.append(f'<public type="{kind}" name="{name}" id="0x{ids[kind][name] & 0xffffffff:08x}"/>')
        values.append({
            'attr': f'<attr name="{name}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>',
            'color': f'<color name="{name}">#ff000000</color>',
            'dimen': f'<dimen name="{name}">0dp</dimen>',
            'style': f'<style name="{name}"/>',
            'string': f'<string name="{name}"></string>',
            'bool': f'<bool name="{name}">false</bool>',
            'integer': f'<integer name="{name}">0</integer>',
        }.get(kind, f'<item type="{kind}" name="{name}">@null</item>'))
    open(os.path.join(shim, 'res', 'values', 'public.xml'), 'w').write(
        '<resources>\n' + '\n'.join(public) + '\n</resources>\n')
    open(os.path.join(shim, 'res', 'values', 'values.xml'), 'w').write(
        '<resources>\n' + '\n'.join(values) + '\n</resources>\n')
    open(os.path.join(shim, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    apk = os.path.join(OUT, 'fw-shim.apk')
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(shim, 'AndroidManifest.xml'), '-S',
         os.path.join(shim, 'res'), '-I', FRAMEWORK, '-F', apk])
    return apk


def run(cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r'ResTable_typeSpec entry count inconsistent|Package not found for resource|is beyond type entryCount|is larger than entry count|^\s*$')
    for line in (result.stdout + result.stderr).splitlines():
        if not noise.search(line):
            print(line)
    if result.returncode:
        sys.exit(f'failed: {" ".join(cmd)}')


def library_r(package):
    """An R for a library package whose nested classes extend the app's, so its fields resolve there."""
    nested = re.findall(r'public static (?:final )?class (\w+)', open(app_r()).read())
    body = ''.join(f'    public static class {k} extends {APP_PACKAGE}.R.{k} {{}}\n' for k in nested)
    path = os.path.join(R_DIR, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write(f'package {package};\n\npublic final class R {{\n{body}}}\n')


def app_r():
    return os.path.join(R_DIR, *APP_PACKAGE.split('.'), 'R.java')


def inputs_digest(aars):
    h = hashlib.sha256(open(__file__, 'rb').read())
    files = aars + ['src/main/AndroidManifest.xml'] + sorted(
        glob.glob('src/main/res/**/*', recursive=True) + glob.glob('src/main/assets/**/*', recursive=True))
    for f in files:
        if os.path.isfile(f):
            h.update(f.encode())
            h.update(open(f, 'rb').read())
    return h.hexdigest()


def main():
    main_aars = sorted(glob.glob(os.path.join(TARGET, 'aar', 'main', '*.aar')))
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = sorted(a for a in glob.glob(os.path.join(TARGET, 'aar', 'test', '*.aar'))
                       if os.path.basename(a) not in main_names)
    for aar in main_aars:
        unpack_classes(aar, os.path.join(TARGET, 'classes'))
    for aar in test_aars:
        unpack_classes(aar, os.path.join(TARGET, 'test-classes'))

    digest = inputs_digest(main_aars)
    stamp = os.path.join(OUT, 'stamp')
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(app_r()):
        return
    shutil.rmtree(LIB_RES, ignore_errors=True)
    shutil.rmtree(R_DIR, ignore_errors=True)
    macros, ids, res_dirs, packages = {}, set(), [], set()
    for aar in main_aars:
        with zipfile.ZipFile(aar) as z:
            if not any(n.startswith('res/') and not n.endswith('/') for n in z.namelist()):
                packages.add(library_package(aar))
                continue
        dest = os.path.join(LIB_RES, os.path.basename(aar)[:-4])
        ids |= copy_library_res(aar, dest, macros)
        res_dirs.append(dest)
        packages.add(library_package(aar))
    resolve_macros(res_dirs, macros)
    # aapt 1 rejects an @id reference that comes before its @+id declaration: declare them all up front.
    ids_dir = os.path.join(LIB_RES, '_ids', 'values')
    os.makedirs(ids_dir)
    open(os.path.join(ids_dir, 'ids.xml'), 'w').write(
        '<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
    res_dirs.append(os.path.dirname(ids_dir))

    app_res = ['src/main/res'] if os.path.isdir('src/main/res') else []
    shim = framework_shim(res_dirs + app_res)
    os.makedirs(R_DIR, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK, '-J', R_DIR, '-F', os.path.join(OUT, 'resources.ap_')]
    if shim:
        cmd += ['-I', shim]
    for d in app_res + res_dirs:
        cmd += ['-S', d]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    run(cmd)
    # The app's R keeps its constants; its nested classes lose "final" so that library Rs can extend them.
    text = open(app_r()).read()
    open(app_r(), 'w').write(re.sub(r'public static final class', 'public static class', text))
    for package in sorted(packages - {APP_PACKAGE}):
        library_r(package)

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    root = os.path.abspath('.')
    open(os.path.join(config, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={root}/src/main/AndroidManifest.xml\n'
        f'android_resource_apk={root}/{OUT}/resources.ap_\n'
        f'android_custom_package={APP_PACKAGE}\n')
    open(stamp, 'w').write(digest)


if __name__ == '__main__':
    main()
