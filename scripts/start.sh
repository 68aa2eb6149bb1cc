#!/usr/bin/env bash
# Starts the app under Robolectric from its manifest and runs the steps: a file with one step a
# line, or the steps as arguments (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -DskipTests test-compile
mvn -q dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test
cp="target/test-classes:target/classes:$(tr ':' '\n' < target/test-classpath.txt | grep -v '\.aar$' | paste -sd:)"
exec java -Xmx4g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -cp "$cp" start.Start "$@"
