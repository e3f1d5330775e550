#!/bin/sh
# Starts the app under Robolectric, as Android would start it, against the backend stand-in:
# starts stubs/backend (unless it already runs), then runs the test class AppStartTest, which
# creates the manifest's Application, opens the MAIN/LAUNCHER activity and follows the screens it
# starts. For each screen it writes target/start/NN-<Activity>.png (a screenshot) and .txt (the
# view tree); this script prints the trees at the end. Extra arguments go to Maven (e.g. -o).
set -eu
cd "$(dirname "$0")"
if ! stubs/backend/start.sh status >/dev/null 2>&1; then
    stubs/backend/start.sh
    trap 'stubs/backend/start.sh stop' EXIT
fi
rm -rf target/start
status=0
mvn -B "$@" test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false || status=$?
for tree in target/start/*.txt; do
    [ -f "$tree" ] || continue
    echo "== ${tree%.txt}.png"
    cat "$tree"
done
exit $status
