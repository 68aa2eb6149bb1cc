#!/usr/bin/env bash
# Build step (process-sources): compiles the Kotlin files of src/main/java and stubs/java together
# with the Java sources there, against target/classes (the AARs' classes and R) and the compile
# class path given as $1, into target/kotlin-classes, then adds them to target/classes for javac.
# (kotlin-maven-plugin leaves its own output folder, target/classes, off the Kotlin class path.)
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
sources=$(find "$base/src/main/java" "$base/stubs/java" -name '*.kt' 2>/dev/null | sort)
[ -n "$sources" ] || exit 0
rm -rf "$target/kotlin-classes"
java -cp "$target/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -jvm-target 17 -no-stdlib -no-reflect -nowarn \
  -Xnullability-annotations=@android.annotation:warn \
  -Xjava-source-roots="$base/src/main/java,$base/stubs/java" \
  -cp "$target/classes:$1" -d "$target/kotlin-classes" $sources
cp -r "$target/kotlin-classes/." "$target/classes/"
