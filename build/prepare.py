#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks every AAR that Maven copied to target/aars: its classes onto the class path
   (target/classes, or target/test-classes for test-only AARs) and its res/ into target/aar-res,
   rewritten so that Debian's aapt (framework-res of API 29) accepts it.
2. Runs aapt over src/main/res and the AARs' resources: target/resources.ap_ for Robolectric and
   the app's R class, copied to the second R package of the code, plus one R class per AAR package
   with that AAR's symbols and the app's ids.
3. Copies src/main/java and stubs/ to target/src-build, leaving out the files listed in the
   keep-out file (argument 1), and writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
AARS = os.path.join(T, 'aars')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.telnovan.huangmei'
EXTRA_R_PACKAGES = ['com.couplower.ping']
LSTAR = '0x01010647'


def unpack_aars():
    res_dirs = []
    stamp = os.path.join(T, 'aar-res', '.unpacked')
    fresh = not os.path.exists(stamp)
    main = set(os.listdir(AARS))
    for name in sorted(set(os.listdir(AARS + '-test')) | main):
        if not name.endswith('.aar'):
            continue
        test_only = name not in main
        base = name[:-4]
        out_res = os.path.join(T, 'aar-res', base)
        with zipfile.ZipFile(os.path.join(AARS + '-test' if test_only else AARS, name)) as z:
            names = z.namelist()
            if fresh:
                dest = os.path.join(T, 'test-classes' if test_only else 'classes')
                for n in names:
                    if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                        extract_jar(z.read(n), dest)
                if not test_only and any(n.startswith('res/') and not n.endswith('/') for n in names):
                    for n in names:
                        if n.startswith('res/') and not n.endswith('/'):
                            target = os.path.join(out_res, n)
                            os.makedirs(os.path.dirname(target), exist_ok=True)
                            with open(target, 'wb') as f:
                                f.write(z.read(n))
                    with open(os.path.join(out_res, 'R.txt'), 'wb') as f:
                        f.write(z.read('R.txt') if 'R.txt' in names else b'')
                    manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
                    with open(os.path.join(out_res, 'package'), 'w') as f:
                        f.write(re.search(r'package="([^"]+)"', manifest).group(1))
                    rewrite_res(os.path.join(out_res, 'res'))
        if os.path.isdir(os.path.join(out_res, 'res')):
            res_dirs.append(out_res)
    classes = os.path.join(T, 'classes')
    if fresh:
        unpacked = sorted(os.path.relpath(os.path.join(d, f), classes)
                          for d, _, fs in os.walk(classes) for f in fs)
        os.makedirs(os.path.dirname(stamp), exist_ok=True)
        with open(stamp, 'w') as f:
            f.write('\n'.join(unpacked))
    # Classes compiled by an earlier build go, so that a source left out can't compile against them.
    keep = set(open(stamp).read().split('\n'))
    for d, _, fs in os.walk(classes):
        for f in fs:
            if os.path.relpath(os.path.join(d, f), classes) not in keep:
                os.remove(os.path.join(d, f))
    return res_dirs


def extract_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as j:
        for n in j.namelist():
            if n.endswith('.class') and not n.startswith('META-INF/versions/'):
                j.extract(n, dest)
            elif (n.startswith('META-INF/services/') or n.endswith('.kotlin_module')) and not n.endswith('/'):
                j.extract(n, dest)


def rewrite_res(res):
    """Makes newer library resources readable by aapt with API 29's framework-res."""
    macros = {}
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for d, _, files in os.walk(res):
        for fn in files:
            p = os.path.join(d, fn)
            if not fn.endswith('.xml'):
                continue
            s = open(p, encoding='utf-8').read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s):
                macros[name] = value.strip()
    for d, _, files in os.walk(res):
        for fn in files:
            p = os.path.join(d, fn)
            if not fn.endswith('.xml'):
                continue
            s = open(p, encoding='utf-8').read()
            o = s
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            for _ in range(3):
                s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
            s = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', s)
            s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
            s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
            s = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', s)
            s = re.sub(r'\s+android:lStar="[^"]*"', '', s)
            if os.path.basename(d).startswith('layout'):
                s = s.replace('"@id/', '"@+id/')
            if s != o:
                with open(p, 'w', encoding='utf-8') as f:
                    f.write(s)


def run_aapt(res_dirs):
    gen = os.path.join(T, 'generated-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for r in res_dirs:
        cmd += ['-S', os.path.join(r, 'res')]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-I', FRAMEWORK, '-J', gen, '--output-text-symbols', gen, '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    r_txt = os.path.join(gen, 'R.txt')
    put_back_lstar(r_txt)
    shutil.rmtree(os.path.join(gen, *APP_PACKAGE.split('.')[:1]))
    ids = parse_r_txt(open(r_txt).read())
    by_package = {}
    for r in res_dirs:
        pkg = open(os.path.join(r, 'package')).read().strip()
        by_package.setdefault(pkg, []).append(open(os.path.join(r, 'R.txt')).read())
    for pkg in [APP_PACKAGE] + EXTRA_R_PACKAGES:
        write(os.path.join(gen, *pkg.split('.'), 'R.java'), r_class(pkg, ids))
    for pkg, texts in by_package.items():
        symbols = {}
        for t in texts:
            for key in parse_r_txt(t):
                if key in ids:
                    symbols[key] = ids[key]
        write(os.path.join(gen, *pkg.split('.'), 'R.java'), r_class(pkg, symbols))


def put_back_lstar(r_txt):
    """The AARs' android:lStar was removed for aapt; their code still reads it from the styleables."""
    txt = open(r_txt).read()
    m = re.search(r'int\[\] styleable ColorStateListItem \{ ([^}]*) \}', txt)
    if not m or LSTAR in m.group(1):
        return
    values = [v.strip() for v in m.group(1).split(',')] + [LSTAR]
    values.sort(key=lambda v: int(v, 16))
    index = values.index(LSTAR)
    txt = txt.replace(m.group(0), 'int[] styleable ColorStateListItem { %s }' % ', '.join(values))
    txt = re.sub(r'(int styleable ColorStateListItem_\w+ )(\d+)',
                 lambda x: x.group(1) + str(int(x.group(2)) + (int(x.group(2)) >= index)), txt)
    open(r_txt, 'w').write(txt + 'int styleable ColorStateListItem_android_lStar %d\n' % index)


def parse_r_txt(text):
    out = {}
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3])
    return out


def r_class(pkg, symbols):
    by_type = {}
    for (typ, name), (jtype, value) in sorted(symbols.items()):
        by_type.setdefault(typ, []).append((jtype, name, value))
    lines = ['package %s;' % pkg, '', '/** Resource ids, made by build/prepare.py from aapt\'s R.txt. */', 'public final class R {']
    for typ, items in by_type.items():
        lines.append('  public static final class %s {' % typ)
        for jtype, name, value in items:
            if jtype == 'int[]':
                value = '{ ' + value.strip('{} ') + ' }'
            lines.append('    public static final %s %s = %s;' % (jtype, name, value))
        lines.append('  }')
    lines.append('}')
    return '\n'.join(lines) + '\n'


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def copy_sources(keep_out):
    out = os.path.join(T, 'src-build')
    shutil.rmtree(out, ignore_errors=True)
    left_out = set()
    if os.path.isfile(keep_out):
        for line in open(keep_out):
            line = line.split('#', 1)[0].strip()
            if line:
                left_out.add(line)
    for top in ('src/main/java', 'stubs'):
        for d, _, files in os.walk(top):
            for fn in files:
                p = os.path.join(d, fn)
                if p in left_out or not fn.endswith(('.java', '.kt')):
                    continue
                dest = os.path.join(out, os.path.relpath(p, top))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(p, dest)
    shutil.copytree(os.path.join(T, 'generated-r'), out, dirs_exist_ok=True,
                    ignore=shutil.ignore_patterns('R.txt'))


def test_config():
    write(os.path.join(T, 'test-classes', 'com', 'android', 'tools', 'test_config.properties'),
          'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
              os.path.join(ROOT, 'src/main/AndroidManifest.xml'), os.path.join(T, 'resources.ap_'), APP_PACKAGE))


if __name__ == '__main__':
    run_aapt(unpack_aars())
    copy_sources(sys.argv[1] if len(sys.argv) > 1 else '')
    test_config()
