#!/usr/bin/env python3
"""Brings kept-out sources into the build where they now compile.

Usage: python3 build/bring-in.py [FILE ...]   (default: every file of build/keep-out.txt)
Compiles with the given files added; files that show errors go (back) onto the list, and the
compile is repeated until it passes. Prints what came in and what stayed out.
"""
import re, subprocess, sys

LIST = 'build/keep-out.txt'
keep = [l.strip() for l in open(LIST) if l.strip()]
trying = set(sys.argv[1:]) or set(keep)
out = set(keep) - trying
for round_ in range(40):
    with open(LIST, 'w') as f:
        f.write(''.join(p + '\n' for p in sorted(out)))
    r = subprocess.run(['mvn', '-q', '-o', 'compile'], capture_output=True, text=True)
    if r.returncode == 0:
        break
    bad = {'src/main/java/' + e for e in re.findall(r'src-build/(\S+?\.(?:kt|java))', r.stdout)}
    bad -= out
    broken = bad - set(trying)
    if broken:
        print('in the build before, now with errors, put out:', *sorted(broken), sep='\n  ')
    print('round %d: %d files with errors' % (round_, len(bad)), flush=True)
    if not bad:
        sys.exit(r.stdout[-4000:])
    out |= bad
came = sorted(set(trying) - out)
print('came in (%d):' % len(came), *came, sep='\n  ')
