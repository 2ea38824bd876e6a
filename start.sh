#!/bin/bash
# Start command: builds if needed, starts the stand-in chat server on 127.0.0.1, writes the server
# address into the record store vtAVIP, runs the MIDlet Chat in MicroEmulator 2.0.4 (under Xvfb when
# there is no $DISPLAY) and stops the server when the emulator exits.
#
# Usage: ./start.sh [MicroEmulator options, e.g. --resizableDevice 240 320]
# Environment: CHAT_PORT (default 12345), RUN_DIR (default ./run: the emulator's user.home with its
# record stores, sms-outbox.txt, server.log).
set -e
ROOT=$(cd "$(dirname "$0")" && pwd)
cd "$ROOT"
PORT=${CHAT_PORT:-12345}
RUN=${RUN_DIR:-$ROOT/run}
mkdir -p "$RUN"

# (a) Build when nothing is built yet or a source, resource, stub or the pom is newer than the last
# build (the stamp target/.start-build).
if [ ! -f target/.start-build ] || [ -n "$(find pom.xml src stubs -newer target/.start-build \
        \( -name '*.java' -o -path 'src/main/resources/*' -o -name pom.xml \) -print -quit)" ]; then
    mvn -B -q -Dstyle.color=never -DskipTests package
    touch target/.start-build
fi
# Class path of the emulator: MicroEmulator and its dependencies from the pom (runtime scope).
if [ ! -f target/emulator.classpath ] || [ pom.xml -nt target/emulator.classpath ]; then
    mvn -B -q -Dstyle.color=never dependency:build-classpath -DincludeScope=runtime -Dmdep.outputFile=target/emulator.classpath
fi
# target/classes (app + stubs) comes first: the emulator loads javax.* and the sms:// connection
# class from this class path, so the stand-in Manager and org.microemu.cldc.sms.Connection in stubs/
# win over the ones in microemu-midp and microemu-jsr-120.
CP="$ROOT/target/classes:$(cat target/emulator.classpath)"

# (b) The stand-in server (it binds 127.0.0.1); wait until it listens.
if [ -n "$(ss -ltnH "sport = :$PORT")" ]; then
    echo "start.sh: port $PORT is already in use (set CHAT_PORT)" >&2
    exit 1
fi
java -cp "$CP" server.ChatServer "$PORT" stubs/server/accounts.txt > "$RUN/server.log" 2>&1 &
SERVER_PID=$!
# (e) Whenever this script ends (emulator exit, Ctrl-C, kill): stop the emulator if it still runs
# (under xvfb-run: its children, java and Xvfb) and the server, keeping the exit status.
EMU_PID=
cleanup() {
    rc=$?
    if [ -n "$EMU_PID" ] && kill -0 $EMU_PID 2>/dev/null; then
        pkill -TERM -P $EMU_PID 2>/dev/null || true
        kill $EMU_PID 2>/dev/null || true
        wait $EMU_PID 2>/dev/null || true
    fi
    kill $SERVER_PID 2>/dev/null || true
    wait $SERVER_PID 2>/dev/null || true
    exit $rc
}
trap cleanup EXIT
trap 'exit 130' INT
trap 'exit 143' TERM
until [ -n "$(ss -ltnH "sport = :$PORT")" ]; do
    if ! kill -0 $SERVER_PID 2>/dev/null; then
        echo "start.sh: the server did not start:" >&2
        cat "$RUN/server.log" >&2
        exit 1
    fi
    sleep 0.2
done

# (c) vtAVIP = "127.0.0.1:PORT", written with MicroEmulator's own file record store into
# $RUN/.microemulator/suite-null/vtAVIP.rs, where "--rms file" reads it.
java -Duser.home="$RUN" -cp "$CP" device.SeedServerAddress "127.0.0.1:$PORT"

# (d) MicroEmulator. --quit ends the emulator when the MIDlet exits.
XVFB=
if [ -z "$DISPLAY" ]; then
    XVFB="xvfb-run -a"
fi
$XVFB java -Duser.home="$RUN" -Dsms.outbox="$RUN/sms-outbox.txt" -cp "$CP" \
    org.microemu.app.Main --rms file --quit "$@" --appclasspath "$ROOT/target/classes" Chat &
EMU_PID=$!
wait $EMU_PID
