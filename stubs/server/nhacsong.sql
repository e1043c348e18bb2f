-- The music server stand-in's songs, one statement a line; khongdau is the title in lower case without diacritics.
CREATE TABLE nhacsong (maso INTEGER PRIMARY KEY, tieude TEXT, theloai TEXT, luotnghe INTEGER, khongdau TEXT);
INSERT INTO nhacsong VALUES (1, 'Đám Cưới Trên Đường Quê', 'Nhạc Thôn Quê', 15230, 'dam cuoi tren duong que');
INSERT INTO nhacsong VALUES (2, 'Về Quê Ngoại', 'Nhạc Thôn Quê', 8410, 've que ngoai');
INSERT INTO nhacsong VALUES (3, 'Hoa Cau Vườn Trầu', 'Nhạc Thôn Quê', 12055, 'hoa cau vuon trau');
INSERT INTO nhacsong VALUES (4, 'Lời Chúc Đầu Xuân', 'LK Nhạc Trẻ', 20310, 'loi chuc dau xuan');
INSERT INTO nhacsong VALUES (5, 'Nắng Ấm Xa Dần', 'LK Nhạc Trẻ', 31870, 'nang am xa dan');
INSERT INTO nhacsong VALUES (6, 'Phố Đêm Mưa Rơi', 'LK Nhạc Trẻ', 9120, 'pho dem mua roi');
INSERT INTO nhacsong VALUES (7, 'Đám Cưới Nghèo', 'Nhạc Đám Cưới', 18740, 'dam cuoi ngheo');
INSERT INTO nhacsong VALUES (8, 'Ngày Vui Của Chúng Mình', 'Nhạc Đám Cưới', 26500, 'ngay vui cua chung minh');
INSERT INTO nhacsong VALUES (9, 'Tình Quê Hà Tây', 'Nhạc Hà Tây', 7330, 'tinh que ha tay');
INSERT INTO nhacsong VALUES (10, 'Chiều Sông Đáy', 'Nhạc Hà Tây', 11240, 'chieu song day');
